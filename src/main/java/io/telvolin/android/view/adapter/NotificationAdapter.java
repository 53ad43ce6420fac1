/*
 * Shows notifications as rows of message text with an author-and-date line beneath, drawn in bold
 * until the notification is read. setItems replaces the whole list and redraws every row. A tap on
 * a row sends that row's topic id and thread id to the consumer given to the constructor.
 */
package io.telvolin.android.view.adapter;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.functions.BiConsumer;
import io.telvolin.android.R;
import io.telvolin.domain.model.notifications.ACListData;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications, unread ones in bold; a tap hands on the topic and thread.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * The adapter's own list: setItems copies the entries in, so adding to or removing from the
     * caller's list later changes nothing here until setItems runs again.
     */
    private final List<ACListData> mItems = new ArrayList<>();
    private final BiConsumer<Integer, Integer> mOnClick;

    public NotificationAdapter(@NonNull BiConsumer<Integer, Integer> onClick) {
        mOnClick = onClick;
    }

    /**
     * Must not be null, since addAll would throw; an empty list leaves no rows.
     */
    public void setItems(@NonNull List<ACListData> items) {
        mItems.clear();
        mItems.addAll(items);
        // The whole list may differ, so every row is redrawn rather than notifying single
        // positions.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ACListData item = mItems.get(position);
        holder.mMessage.setText(item.getMessage());
        // The style is set in both cases because a recycled holder keeps the previous row's style,
        // so a read row could otherwise stay bold.
        holder.mMessage.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        // The format gets the author name first and the action date second.
        holder.mAuthor.setText(holder.itemView.getContext().getString(R.string.timeline_posted_by,
                item.getAuthorName(), item.getActionDate()));
        // The listener is set on each bind so it captures this row's item, and it replaces the one
        // a recycled view held for an earlier row.
        holder.itemView.setOnClickListener(v -> {
            // BiConsumer.accept declares Exception, so a failing click action is printed here and
            // the tap does nothing more.
            try {
                mOnClick.accept(item.getTopicId(), item.getThreadId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mMessage;
        final TextView mAuthor;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mMessage = itemView.findViewById(R.id.tvMessage);
            mAuthor = itemView.findViewById(R.id.tvAuthor);
        }
    }
}

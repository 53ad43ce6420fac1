/*
 * Shows timeline posts as rows of title, an author-and-date line, the text and at most one
 * picture. Each bind picks that picture from the post's attached files, using an image's own path
 * or a video's thumbnail. When no file yields one, the picture view is hidden.
 */
package io.telvolin.android.view.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.project.timeline.TimelineItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline's posts: title, author, date, text and the first picture.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimelineAdapter.ViewHolder> {

    private final List<TimelineItemData> mItems = new ArrayList<>();

    /**
     * Null clears the list; either way all rows are redrawn.
     */
    public void setItems(@Nullable List<TimelineItemData> items) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimelineItemData item = mItems.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mAuthor.setText(holder.itemView.getContext().getString(R.string.timeline_posted_by,
                item.getAuthorName(), item.getPostedDate()));
        holder.mText.setText(item.getText());
        // Stays null when the post has no files or none of them yields a path.
        String picture = null;
        if (item.getFileContents() != null) {
            // Only a null result lets a later file be tried, so the first non-null wins: for files
            // [video without thumbnail, image a.jpg] the picture is a.jpg.
            for (FileData file : item.getFileContents()) {
                if (picture == null) picture = file.getType() == MediaType.IMAGE ? file.getFilePath() : file.getVideoThumbnail();
            }
        }
        // Gone rather than invisible, so a post without a picture takes no space for it.
        holder.mPicture.setVisibility(picture != null ? View.VISIBLE : View.GONE);
        // The load runs even for null so the request a recycled view held for an earlier post is
        // replaced and its old picture is not left showing.
        Glide.with(holder.mPicture).load(picture).into(holder.mPicture);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mTitle;
        final TextView mAuthor;
        final TextView mText;
        final ImageView mPicture;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tvTitle);
            mAuthor = itemView.findViewById(R.id.tvAuthor);
            mText = itemView.findViewById(R.id.tvText);
            mPicture = itemView.findViewById(R.id.ivPicture);
        }
    }
}

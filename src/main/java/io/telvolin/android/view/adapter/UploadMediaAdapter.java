/*
 * Keeps the files picked for one question and shows each as a thumbnail with a remove button.
 * setData, addData and a tap on remove all end in onListChanged, which hands the question id and a
 * copy of the list to the change action. Subclasses pick the row layout through getItemLayout,
 * which must contain ivMedia and ivRemove, and may narrow isValid.
 */
package io.telvolin.android.view.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The files attached to a media question: a picture each (an audio file by its icon); tapping one
 * hands the list and its position to the click action, its remove button drops it. Every change of
 * the list goes to the change action with the question's id.
 */
public class UploadMediaAdapter extends RecyclerView.Adapter<UploadMediaAdapter.ViewHolder> {

    /**
     * Protected so subclasses can read and edit the files; an index here is the row's adapter
     * position.
     */
    @NonNull
    protected final List<AddMediaData> mData = new ArrayList<>();
    /**
     * Zero until setQuestionId is called; it goes with every change report.
     */
    private int mQuestionId;
    @Nullable
    private BiConsumer<List<AddMediaData>, Integer> mItemClickAction;
    @Nullable
    private BiConsumer<Integer, List<AddMediaData>> mChangeMediaListAction;

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public void setItemClickAction(@Nullable BiConsumer<List<AddMediaData>, Integer> itemClickAction) {
        mItemClickAction = itemClickAction;
    }

    public void setChangeMediaListAction(@Nullable BiConsumer<Integer, List<AddMediaData>> changeMediaListAction) {
        mChangeMediaListAction = changeMediaListAction;
    }

    /**
     * A copy of the files.
     */
    @NonNull
    public List<AddMediaData> getData() {
        // Editing the returned list changes neither the rows nor the adapter's files.
        return new ArrayList<>(mData);
    }

    /**
     * Replaces the files (a restored draft); null leaves none.
     */
    public void setData(@Nullable List<AddMediaData> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
        // Setting the files also counts as a change, so restoring a draft reports the list to the
        // change action as well.
        onListChanged();
    }

    public void addData(@NonNull AddMediaData data) {
        mData.add(data);
        // New files go last, so only that one row is inserted.
        notifyItemInserted(mData.size() - 1);
        onListChanged();
    }

    public int getFilesCount() {
        return mData.size();
    }

    public int getImageFilesCount() {
        return count(MediaType.IMAGE);
    }

    public int getVideoFileCount() {
        return count(MediaType.VIDEO);
    }

    public int getAudioFileCount() {
        return count(MediaType.AUDIO);
    }

    /**
     * Whether the files can be sent as they are: here always.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * A linear scan comparing each file's media type with the given MediaType constant; an empty
     * list gives 0.
     */
    private int count(int mediaType) {
        int count = 0;
        for (AddMediaData data : mData) {
            if (data.getMediaType() == mediaType) count++;
        }
        return count;
    }

    protected void onListChanged() {
        // With no change action set, changes are simply not reported.
        if (mChangeMediaListAction == null) return;
        try {
            // Each report gets a fresh copy; an exception from the action is logged and not thrown
            // on.
            mChangeMediaListAction.accept(mQuestionId, getData());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @LayoutRes
    protected int getItemLayout() {
        return R.layout.item_upload_media;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because the
        // RecyclerView attaches rows itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayout(), parent, false));
        // Listeners are set once per holder and read the position at tap time, so they stay right
        // after rows above are added or removed; NO_POSITION means the row is leaving or a change
        // is not yet laid out.
        holder.mMedia.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mItemClickAction == null || position == RecyclerView.NO_POSITION) return;
            try {
                mItemClickAction.accept(getData(), position);
            } catch (Exception e) {
                Timber.e(e);
            }
        });
        holder.mRemove.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Removing position 1 of three files shifts the old third file to position 1, and
            // notifyItemRemoved tells the view the same.
            mData.remove(position);
            notifyItemRemoved(position);
            onListChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddMediaData data = mData.get(position);
        // The content description names the media type for accessibility services.
        holder.mMedia.setContentDescription(MediaType.getMediaTypeString(data.getMediaType()));
        // an image or a video's first frame, an audio file's icon
        Glide.with(holder.mMedia)
                .load(data.getMediaType() == MediaType.AUDIO ? (Object) R.drawable.ic_audio : data.getPath())
                .into(holder.mMedia);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The thumbnail, which also takes the tap that opens the file list.
         */
        final ImageView mMedia;
        /**
         * Drops this row's file when tapped.
         */
        final ImageView mRemove;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mMedia = itemView.findViewById(R.id.ivMedia);
            mRemove = itemView.findViewById(R.id.ivRemove);
        }
    }
}

package io.telvolin.android.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.telvolin.android.R;
import io.telvolin.domain.model.response.AddMediaData;

/**
 * The files attached to a media question, one a row, each with the member's description of it,
 * which is kept on the file. The files are ready to send once every one is described.
 */
public class CustomUploadMediaAdapter extends UploadMediaAdapter {

    public boolean isAllCommented() {
        for (AddMediaData data : mData) {
            if (data.getDescription() == null || data.getDescription().trim().isEmpty()) return false;
        }
        return true;
    }

    @Override
    public boolean isValid() {
        return isAllCommented();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_custom_upload_media;
    }

    @SuppressLint("CheckResult")
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RxTextView.textChanges(description(holder)).skipInitialValue().subscribe(text -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            AddMediaData data = mData.get(position);
            // binding a row shows its file's text again, which is no change
            if (text.toString().equals(data.getDescription() != null ? data.getDescription() : "")) return;
            data.setDescription(text.toString());
            onListChanged();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        description(holder).setText(mData.get(position).getDescription());
    }

    private static EditText description(@NonNull ViewHolder holder) {
        return holder.itemView.findViewById(R.id.etDescription);
    }
}

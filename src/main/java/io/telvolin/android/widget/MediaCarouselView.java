package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.telvolin.android.R;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.view.activity.MediaActivity;
import io.telvolin.domain.model.project.threads.FileData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the files shown with a question header or a question's options: a picture each (a video
 * by its thumbnail), numbered when asked. Tapping a video plays it in the media viewer; tapping an
 * image opens the viewer's gallery of the row's images at that one.
 */
public class MediaCarouselView extends HorizontalScrollView {

    private final LinearLayout mItems;

    public MediaCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public MediaCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mItems = new LinearLayout(context);
        addView(mItems);
    }

    /**
     * Adds the files after any shown; null entries (an option without a file) are skipped.
     *
     * @param numbered number the files, 1 first
     */
    public void addMedia(@NonNull List<FileData> medias, boolean numbered) {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            FileData file = medias.get(i);
            if (file == null) continue;
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_media_carousel, mItems, false);
            TextView label = item.findViewById(R.id.tvLabel);
            label.setText(String.valueOf(i + 1));
            label.setVisibility(numbered ? VISIBLE : GONE);
            ImageView picture = item.findViewById(R.id.ivMedia);
            picture.setContentDescription(MediaType.getMediaTypeString(file.getType()));
            boolean video = file.getType() == MediaType.VIDEO;
            Glide.with(picture).load(video ? file.getVideoThumbnail() : file.getFilePath()).into(picture);
            int imagePosition = images.size();
            if (!video) images.add(file.getFilePath());
            item.setOnClickListener(v -> getContext().startActivity(video
                    ? MediaActivity.create(getContext(), file.getFilePath())
                    : MediaActivity.create(getContext(), images, imagePosition)));
            mItems.addView(item);
        }
    }
}

package io.telvolin.android.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.telvolin.android.R;

/**
 * The avatar in the drawer header (layout drawer_header): the picture and the progress bar over it.
 */
public final class DrwrAvatarHelper {

    private DrwrAvatarHelper() {
    }

    public static void setAvatar(@NonNull Activity activity, @NonNull View header, @Nullable String url) {
        setAvatar(activity, header, url, false);
    }

    /**
     * Shows the progress bar until the picture at url has loaded or failed; no url or a failure
     * shows the placeholder.
     *
     * @param isNew true for a just uploaded picture: it is read from url, past Glide's caches
     */
    public static void setAvatar(@NonNull Activity activity, @NonNull View header, @Nullable String url,
                                 boolean isNew) {
        View progress = header.findViewById(R.id.drwr_header_avatar_progress);
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.profile_avatar_placeholder)
                .error(R.mipmap.profile_avatar_placeholder);
        if (isNew) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        showProgress(header);
        Glide.with(activity)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into((ImageView) header.findViewById(R.id.drwr_header_avatar));
    }

    public static void showProgress(@NonNull View header) {
        header.findViewById(R.id.drwr_header_avatar_progress).setVisibility(View.VISIBLE);
    }
}

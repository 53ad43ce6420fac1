/*
 * Shows a profile avatar image with an upload button and a loading spinner on top of it. On
 * construction the view inflates its layout into itself and binds the three child views. setAvatar
 * shows the spinner and starts a Glide load into the image. The Glide listener hides the spinner
 * whether the load succeeds or fails. onResume and onPause pass straight through to the upload
 * button.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import io.telvolin.android.R;
import io.reactivex.functions.Action;

public class ProfileAvatarView extends FrameLayout {
    @BindView(R.id.profile_avatar)
    ImageView mProfileAvatar;

    @BindView(R.id.btnUploadAvatar)
    HatchTankButton mUploadAvatar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    public ProfileAvatarView(@NonNull Context context) {
        super(context);
        init();
    }

    public ProfileAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProfileAvatarView(@NonNull Context context,
                             @Nullable AttributeSet attrs,
                             int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor ends here, so the child fields are bound before any other method can use
     * them. With a non-null root and attachToRoot true, inflate returns the root itself, so the
     * binding searches this view.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_profile_avatar, this, true);
        ButterKnife.bind(this, view);
    }


    /**
     * The click action is handed to the upload button unchanged, and it may be null.
     */
    public void onResume(@Nullable Action clickAction) {
        mUploadAvatar.onResume(clickAction);

    }

    public void onPause() {
        mUploadAvatar.onPause();
    }

    /**
     * The spinner is shown before the load starts, and only the listener below hides it again.
     * Calling loadWithCacheImage directly leaves the spinner's visibility as it is.
     */
    public void setAvatar(@Nullable String url) {
        mProgressBar.setVisibility(VISIBLE);
        loadWithCacheImage(url);
    }

    /**
     * The memory cache is skipped, so each call reads from the disk cache or the network. The disk
     * cache stores both the source and the transformed image. The placeholder drawable is shown
     * while loading and again on error.
     */
    protected void loadWithCacheImage(@Nullable String url) {
        Glide.with(mProfileAvatar.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.profile_avatar_placeholder)
                        .placeholder(R.mipmap.profile_avatar_placeholder)
                )
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(GONE);
                        // Returning false lets Glide go on and apply the error drawable to the
                        // image view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        mProgressBar.setVisibility(GONE);
                        // Returning false lets Glide set the loaded drawable on the image view
                        // itself.
                        return false;
                    }
                })
                .into(mProfileAvatar);
    }
}

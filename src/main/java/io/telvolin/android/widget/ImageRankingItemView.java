/*
 * One square image cell of an image ranking list. It loads a picture by URL into an image view,
 * hides a progress spinner once loading ends, shows a rank label, and marks the cell with
 * highlighted backgrounds when activated. A tap on the preview icon runs whatever Action was last
 * given to setPreviewAction; the public showPreview overload can serve such an action by opening
 * MediaActivity on a list of URIs. onViewCreated wires the preview click, so the bound views must
 * exist before it runs.
 */
package io.telvolin.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.view.activity.MediaActivity;
import io.reactivex.functions.Action;

import java.util.ArrayList;

public class ImageRankingItemView extends AbsWidgetView {

    @BindView(R.id.root_view) FrameLayout rootView;
    @BindView(R.id.image_view) ImageView imageView;
    @BindView(R.id.progress_view) ProgressBar progress;
    @BindView(R.id.checkBoxOption) AppCompatTextView checkBox;
    @BindView(R.id.preview) ImageView preview;
    @BindDrawable(R.drawable.bg_selected_item) Drawable bgRankingActive;
    @BindDrawable(R.drawable.bg_counter) Drawable bgIndicatorActive;
    /**
     * Set from outside; while null, preview taps do nothing.
     */
    private Action mPreviewAction;

    public ImageRankingItemView(@NonNull Context context) {
        super(context);
    }

    public ImageRankingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRankingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated() {
        RxView.clicks(preview)
                .doOnNext(o -> showPreview())
                .subscribe();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height makes each cell as tall as it is wide; for example,
        // a 120dp grid column yields a 120x120 cell.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setPreviewAction(Action action) {
        mPreviewAction = action;
    }

    public void setText(String text) {
        checkBox.setText(text);
    }

    public void bindImage(@Nullable String url) {
        RequestOptions options = new RequestOptions().dontAnimate();
        Glide.with(getContext())
                .asBitmap()
                .apply(options)
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                            boolean isFirstResource) {
                        progress.setVisibility(GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(GONE);
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The bitmap is set directly on imageView, and dontAnimate in the options
                        // means no transition is applied first.
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    @Override
    public void setActivated(boolean activated) {
        // Both backgrounds switch together, and the label's activated flag follows, so any
        // state-dependent styling on it matches the cell.
        rootView.setBackground(activated ? bgRankingActive : null);
        checkBox.setBackgroundDrawable(activated ? bgIndicatorActive : null);
        checkBox.setActivated(activated);
    }

    /**
     * Declared to throw because Action.run may throw.
     */
    private void showPreview() throws Exception {
        if (mPreviewAction != null) {
            mPreviewAction.run();
        }
    }

    public void showPreview(ArrayList<String> uriList, int position) {
        // Requires the view to have been inflated with an Activity context; the cast fails
        // otherwise.
        Activity activity = (Activity) getContext();
        if (activity == null) return;
        // Clamps the index to the last item: with three URIs, a position of 5 becomes 2 while 1
        // stays 1; an empty list gives -1.
        int positionResult = position >= uriList.size() - 1 ? uriList.size() - 1 : position;
        activity.startActivity(MediaActivity.create(getContext(), uriList, positionResult));
    }

    @Override
    protected int getLayout() {
        return R.layout.li_ranking_item_image;
    }
}

/*
 * Fills ImageRankingItemView's five view fields and two drawable fields from a source view, and
 * clears the view fields on unbind. Views are looked up by id below the source, while the
 * drawables are loaded from resources through the source's context. The one-argument constructor
 * uses the item view itself as the source.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class ImageRankingItemView_ViewBinding implements Unbinder {
  private ImageRankingItemView target;

  @UiThread
  public ImageRankingItemView_ViewBinding(ImageRankingItemView target) {
    this(target, target);
  }

  @UiThread
  public ImageRankingItemView_ViewBinding(ImageRankingItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view type differs, and names the field in the
    // message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progress'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBoxOption, "field 'checkBox'", AppCompatTextView.class);
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    // Drawables are resolved through the source's context, so theme-dependent drawables resolve
    // against that view's theme.
    Context context = source.getContext();
    target.bgRankingActive = ContextCompat.getDrawable(context, R.drawable.bg_selected_item);
    target.bgIndicatorActive = ContextCompat.getDrawable(context, R.drawable.bg_counter);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageRankingItemView target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the two drawable fields keep their values after
    // unbind.
    target.rootView = null;
    target.imageView = null;
    target.progress = null;
    target.checkBox = null;
    target.preview = null;
  }
}

/*
 * Connects the image row holder of RankingAdapter to its layout. The constructor stores the holder
 * and fills its image item field from the row view, and unbind clears that field. A second unbind
 * throws, because the stored holder has already been set to null by the first.
 */
package io.telvolin.android.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.ImageRankingItemView;

public class RankingAdapter$ItemImageViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.ItemImageViewHolder target;

  @UiThread
  public RankingAdapter$ItemImageViewHolder_ViewBinding(RankingAdapter.ItemImageViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not an ImageRankingItemView.
    target.mImageRankingItemView = Utils.findRequiredViewAsType(source, R.id.view_image_ranking_item, "field 'mImageRankingItemView'", ImageRankingItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.ItemImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageRankingItemView = null;
  }
}

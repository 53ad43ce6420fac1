/*
 * Connects the text row holder of RankingAdapter to its layout. The constructor looks up the row's
 * container, option text and check box views by id and type and assigns them to the holder, and
 * unbind nulls all three fields. Only one unbind is allowed: after the first the stored holder is
 * null and a repeat call throws.
 */
package io.telvolin.android.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class RankingAdapter$ItemTextViewHolder_ViewBinding implements Unbinder {
  private RankingAdapter.ItemTextViewHolder target;

  @UiThread
  public RankingAdapter$ItemTextViewHolder_ViewBinding(RankingAdapter.ItemTextViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a row layout missing
    // any of these views fails as soon as the holder is created.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.textOption = Utils.findRequiredViewAsType(source, R.id.textOption, "field 'textOption'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBoxOption, "field 'checkBox'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAdapter.ItemTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textOption = null;
    target.checkBox = null;
  }
}

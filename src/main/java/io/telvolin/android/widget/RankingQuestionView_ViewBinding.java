/*
 * Binds the five child views of a RankingQuestionView from the source view after the base binding
 * handles inherited fields using the source's context. mErrorView is bound as a plain View since
 * only its background is set; the rest are checked against their types. unbind nulls these fields,
 * then calls the base unbind, and throws IllegalStateException if the bindings were already
 * cleared.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class RankingQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private RankingQuestionView target;

  @UiThread
  public RankingQuestionView_ViewBinding(RankingQuestionView target) {
    // Using the view itself as source means every id is looked up among its own descendants.
    this(target, target);
  }

  @UiThread
  public RankingQuestionView_ViewBinding(RankingQuestionView target, View source) {
    // The base binding receives only the context, not the source, for the fields it sets up.
    super(target, source.getContext());

    this.target = target;

    target.mErrorView = Utils.findRequiredView(source, io.telvolin.android.R.id.error_bg, "field 'mErrorView'");
    target.mInstruction = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.instruction, "field 'mInstruction'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mReset = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.btnReset, "field 'mReset'", HatchTankButton.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    RankingQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorView = null;
    target.mInstruction = null;
    target.mRecyclerView = null;
    target.mReset = null;
    target.mError = null;

    super.unbind();
  }
}

/*
 * Wires a ConstantSumQuestionView's option rows, total text and error text from a source view,
 * after the base binding is built with the source's context. Unbind nulls these three fields
 * before calling the base unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

/**
 * Binds the option rows, the total and the error text after the base class bindings.
 */
public class ConstantSumQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private ConstantSumQuestionView target;

  @UiThread
  public ConstantSumQuestionView_ViewBinding(ConstantSumQuestionView target) {
    this(target, target);
  }

  @UiThread
  public ConstantSumQuestionView_ViewBinding(ConstantSumQuestionView target, View source) {
    // Base bindings come first, so the parent's fields are set before this class looks up its own
    // views.
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails at bind time if source lacks the id or the view has a different type.
    target.mItems = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.items, "field 'mItems'", LinearLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_total, "field 'mTotal'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    ConstantSumQuestionView target = this.target;
    // Unbinding twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItems = null;
    target.mTotal = null;
    target.mError = null;

    super.unbind();
  }
}

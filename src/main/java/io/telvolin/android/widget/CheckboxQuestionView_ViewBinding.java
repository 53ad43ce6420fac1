/*
 * Wires a CheckboxQuestionView's rows container and error text from a source view, after the base
 * binding is set up with the source's context. Unbind clears these two fields and then hands on to
 * the base unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds the rows' container and the error text on top of the base binding.
 */
public class CheckboxQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private CheckboxQuestionView target;

  @UiThread
  public CheckboxQuestionView_ViewBinding(CheckboxQuestionView target) {
    this(target, target);
  }

  @UiThread
  public CheckboxQuestionView_ViewBinding(CheckboxQuestionView target, View source) {
    // The base binding is built first, from the source's context, so its fields exist before this
    // class looks up its own two views.
    super(target, source.getContext());

    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckboxQuestionView target = this.target;
    // A repeated unbind throws before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mError = null;

    super.unbind();
  }
}

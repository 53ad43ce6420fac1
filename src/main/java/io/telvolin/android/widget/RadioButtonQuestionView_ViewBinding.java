/*
 * Binds the content container and error label of a RadioButtonQuestionView from the given source
 * view, after the base binding has handled the inherited fields with the source's context. unbind
 * nulls both fields, then lets the base class clear its own; a second unbind throws
 * IllegalStateException because target is already null.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

public class RadioButtonQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private RadioButtonQuestionView target;

  @UiThread
  public RadioButtonQuestionView_ViewBinding(RadioButtonQuestionView target) {
    this(target, target);
  }

  @UiThread
  public RadioButtonQuestionView_ViewBinding(RadioButtonQuestionView target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.content, "field 'mContent'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioButtonQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mError = null;

    super.unbind();
  }
}

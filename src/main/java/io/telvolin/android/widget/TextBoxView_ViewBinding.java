/*
 * Binds TextBoxView's input field after the base bindings and releases it before them on unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds the text field on top of the base binding; TextAreaView uses it too.
 */
public class TextBoxView_ViewBinding extends AbsQuestionView_ViewBinding {
  private TextBoxView target;

  @UiThread
  public TextBoxView_ViewBinding(TextBoxView target) {
    this(target, target);
  }

  @UiThread
  public TextBoxView_ViewBinding(TextBoxView target, View source) {
    // The base binding runs first, with the source's context.
    super(target, source.getContext());

    this.target = target;

    // Throws if the layout lacks this id or if the view is not an InputView.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'mInput'", InputView.class);
  }

  @Override
  public void unbind() {
    TextBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInput = null;

    // The base clears its own fields only after this class has checked and cleared its own.
    super.unbind();
  }
}

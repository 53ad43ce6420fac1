/*
 * Looks up the four child views of a RadioButtonView by id in the source view and assigns them to
 * its bound fields; findRequiredViewAsType fails if an id is missing or the view has another type.
 * unbind nulls the fields once and throws IllegalStateException on any later call.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RadioButtonView_ViewBinding implements Unbinder {
  private RadioButtonView target;

  @UiThread
  public RadioButtonView_ViewBinding(RadioButtonView target) {
    // Passing the row as its own source means every id is searched among the row's descendants.
    this(target, target);
  }

  @UiThread
  public RadioButtonView_ViewBinding(RadioButtonView target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.rootView, "field 'mRoot'", LinearLayout.class);
    target.mRadioOption = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.radioOption, "field 'mRadioOption'", AppCompatRadioButton.class);
    target.mTextOption = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.textOption, "field 'mTextOption'", TextView.class);
    target.mOtherTextBox = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.textAreaView, "field 'mOtherTextBox'", TextAreaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioButtonView target = this.target;
    // Clearing target first turns a repeated unbind into an immediate exception instead of a
    // silent second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mRadioOption = null;
    target.mTextOption = null;
    target.mOtherTextBox = null;
  }
}

/*
 * Wires a DropdownView's spinner and error text from a source view, after the base binding is
 * built with the source's context. Unbind clears both fields and then calls the base unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds the spinner and the error text on top of the base binding.
 */
public class DropdownView_ViewBinding extends AbsQuestionView_ViewBinding {
  private DropdownView target;

  @UiThread
  public DropdownView_ViewBinding(DropdownView target) {
    this(target, target);
  }

  @UiThread
  public DropdownView_ViewBinding(DropdownView target, View source) {
    // The parent binding is set up first, from the source's context, before this class's own
    // lookups.
    super(target, source.getContext());

    this.target = target;

    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    DropdownView target = this.target;
    // A second unbind throws before any field or the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mError = null;

    super.unbind();
  }
}

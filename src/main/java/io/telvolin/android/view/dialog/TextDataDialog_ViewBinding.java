/*
 * Fills TextDataDialog's three view fields in the constructor and clears them in unbind.
 * findRequiredViewAsType looks up each id under source and casts it to the given class; it fails
 * with the quoted field name if a view is missing or has another type. unbind may run only once,
 * because the first call nulls target and a second call throws.
 */
package io.telvolin.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.TextBoxView;

public class TextDataDialog_ViewBinding implements Unbinder {
  private TextDataDialog target;

  @UiThread
  public TextDataDialog_ViewBinding(TextDataDialog target, View source) {
    this.target = target;

    target.mTextArea = Utils.findRequiredViewAsType(source, R.id.textArea, "field 'mTextArea'", TextBoxView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'mCancel'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'mSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDataDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextArea = null;
    target.mCancel = null;
    target.mSave = null;
  }
}

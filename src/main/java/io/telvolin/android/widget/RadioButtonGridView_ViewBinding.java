/*
 * Fills the content container field of a RadioButtonGridView from its id under a source view, and
 * nulls it on unbind. A missing view fails during construction.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class RadioButtonGridView_ViewBinding implements Unbinder {
  private RadioButtonGridView target;

  @UiThread
  public RadioButtonGridView_ViewBinding(RadioButtonGridView target) {
    this(target, target);
  }

  @UiThread
  public RadioButtonGridView_ViewBinding(RadioButtonGridView target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioButtonGridView target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}

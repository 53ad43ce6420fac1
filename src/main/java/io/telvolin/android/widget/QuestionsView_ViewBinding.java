/*
 * Fills the send-button and content-container fields of a QuestionsView from their ids under a
 * source view, and nulls them on unbind. A missing view or a wrong type fails during construction.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class QuestionsView_ViewBinding implements Unbinder {
  private QuestionsView target;

  @UiThread
  public QuestionsView_ViewBinding(QuestionsView target) {
    this(target, target);
  }

  @UiThread
  public QuestionsView_ViewBinding(QuestionsView target, View source) {
    this.target = target;

    target.mBtnSendMessage = Utils.findRequiredViewAsType(source, R.id.btnSendMessage, "field 'mBtnSendMessage'", HatchTankButton.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsView target = this.target;
    // Unbinding twice throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSendMessage = null;
    target.mContent = null;
  }
}

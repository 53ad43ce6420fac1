/*
 * Looks up the four views of the screen-recording question inside the source view and stores them
 * in the target's fields, after the base binding has been built from the source's context. unbind
 * clears those four fields and then lets the base class clear its own; a second unbind throws
 * because target is nulled on the first.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Fills the view's fields from its layout; each lookup throws if the id is missing or has another
 * type.
 */
public class ScreenRecorderQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private ScreenRecorderQuestionView target;

  @UiThread
  public ScreenRecorderQuestionView_ViewBinding(ScreenRecorderQuestionView target) {
    this(target, target);
  }

  @UiThread
  public ScreenRecorderQuestionView_ViewBinding(ScreenRecorderQuestionView target, View source) {
    // The base binding is given only the context, not the view itself.
    super(target, source.getContext());

    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mRecordBtn = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'mRecordBtn'", HatchTankButton.class);
    target.mRecording = Utils.findRequiredViewAsType(source, R.id.tvRecording, "field 'mRecording'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenRecorderQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mRecordBtn = null;
    target.mRecording = null;
    target.mError = null;

    super.unbind();
  }
}

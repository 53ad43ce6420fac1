/*
 * Finds two required views by id in the source view and stores them in the target's fields after
 * the superclass has bound its own. unbind nulls these fields before the superclass's unbind, and
 * the cleared target makes a second unbind throw.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

/**
 * Binds the mad-lib text and the error text after the base class bindings.
 */
public class MadLibQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private MadLibQuestionView target;

  @UiThread
  public MadLibQuestionView_ViewBinding(MadLibQuestionView target) {
    // The target view itself is the source its child views are searched in.
    this(target, target);
  }

  @UiThread
  public MadLibQuestionView_ViewBinding(MadLibQuestionView target, View source) {
    // The superclass gets only the source's context, not the view.
    super(target, source.getContext());

    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_madlib, "field 'mText'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    MadLibQuestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mError = null;

    super.unbind();
  }
}

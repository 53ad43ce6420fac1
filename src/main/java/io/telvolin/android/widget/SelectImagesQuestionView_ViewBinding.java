/*
 * The binding keeps its target only from construction until unbind, and clears this class's two
 * fields before it hands on to the base unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

/**
 * Binds the image rows and the error text after the base class bindings.
 */
public class SelectImagesQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private SelectImagesQuestionView target;

  @UiThread
  public SelectImagesQuestionView_ViewBinding(SelectImagesQuestionView target) {
    // A view binds to itself as the source.
    this(target, target);
  }

  @UiThread
  public SelectImagesQuestionView_ViewBinding(SelectImagesQuestionView target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found has the wrong type.
    target.mImages = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.images, "field 'mImages'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectImagesQuestionView target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImages = null;
    target.mError = null;

    super.unbind();
  }
}

/*
 * Looks up the content layout and error text that GridQuestionView needs in the source view, after
 * the parent binding has set up its own part. unbind clears these two fields before calling the
 * parent's unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.telvolin.android.R;

public class GridQuestionView_ViewBinding extends AbsQuestionView_ViewBinding {
  private GridQuestionView target;

  @UiThread public GridQuestionView_ViewBinding(GridQuestionView target) {
    this(target, target);
  }

  @UiThread public GridQuestionView_ViewBinding(GridQuestionView target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mContent =
        Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mError =
        Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override public void unbind() {
    GridQuestionView target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mError = null;

    super.unbind();
  }
}

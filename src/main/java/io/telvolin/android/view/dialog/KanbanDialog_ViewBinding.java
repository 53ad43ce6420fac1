/*
 * Fills KanbanDialog's four view fields from its inflated layout when ButterKnife.bind is called,
 * and sets them back to null on unbind. The binding keeps the dialog only until unbind, and it can
 * be unbound only once.
 */
package io.telvolin.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.DragLayout;
import io.telvolin.android.widget.HatchTankButton;

/**
 * Fills the four annotated fields from the inflated view; a missing id or wrong view type throws
 * here.
 */
public class KanbanDialog_ViewBinding implements Unbinder {
  private KanbanDialog target;

  /**
   * source is the dialog's root view; each lookup also checks the view's type.
   */
  @UiThread
  public KanbanDialog_ViewBinding(KanbanDialog target, View source) {
    this.target = target;

    target.mDragLayout = Utils.findRequiredViewAsType(source, R.id.drag_layout, "field 'mDragLayout'", DragLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mColumns = Utils.findRequiredViewAsType(source, R.id.columns, "field 'mColumns'", LinearLayout.class);
    target.mDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mDone'", HatchTankButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KanbanDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mDragLayout = null;
    target.mScrollView = null;
    target.mColumns = null;
    target.mDone = null;
  }
}

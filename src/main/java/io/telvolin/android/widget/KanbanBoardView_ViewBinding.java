/*
 * Binds the two views of a kanban board question on top of what AbsQuestionView_ViewBinding binds,
 * and clears them again in unbind. The base binding gets only the source view's context, while the
 * lookups here search the source view, which for the one-argument constructor is the board itself.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

/**
 * Binds the sort button and the error text after the base class bindings.
 */
public class KanbanBoardView_ViewBinding extends AbsQuestionView_ViewBinding {
  private KanbanBoardView target;

  @UiThread
  public KanbanBoardView_ViewBinding(KanbanBoardView target) {
    this(target, target);
  }

  @UiThread
  public KanbanBoardView_ViewBinding(KanbanBoardView target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mSortBtn = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.btn_sort_card, "field 'mSortBtn'", HatchTankButton.class);
    target.mError = Utils.findRequiredViewAsType(source, io.telvolin.android.R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    KanbanBoardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortBtn = null;
    target.mError = null;

    // This class's own fields are cleared before the base class clears its fields.
    super.unbind();
  }
}

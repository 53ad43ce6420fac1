/*
 * Looks up the six views of GridQuestionDialog by id, checks their types and stores them in its
 * fields; unbind sets them back to null. No click listeners are set here, since the dialog
 * attaches its button handlers with RxView.
 */
package io.telvolin.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.CheckboxGridView;
import io.telvolin.android.widget.RadioButtonGridView;
import io.telvolin.android.widget.TextBoxGridView;

public class GridQuestionDialog_ViewBinding implements Unbinder {
  private GridQuestionDialog target;

  @UiThread
  public GridQuestionDialog_ViewBinding(GridQuestionDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.radioButtonGridView = Utils.findRequiredViewAsType(source, R.id.radioButtonGridView, "field 'radioButtonGridView'", RadioButtonGridView.class);
    target.checkboxGridView = Utils.findRequiredViewAsType(source, R.id.checkboxGridView, "field 'checkboxGridView'", CheckboxGridView.class);
    target.textBoxGridView = Utils.findRequiredViewAsType(source, R.id.textBoxGridView, "field 'textBoxGridView'", TextBoxGridView.class);
    target.gridDialogTitle = Utils.findRequiredViewAsType(source, R.id.gridDialogTitle, "field 'gridDialogTitle'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridQuestionDialog target = this.target;
    // A second unbind throws; target is nulled before the fields so the binder keeps no reference
    // to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonGridView = null;
    target.checkboxGridView = null;
    target.textBoxGridView = null;
    target.gridDialogTitle = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}

/*
 * Butter Knife binder that fills CheckBoxView's box, label and text-area fields from a view tree
 * and clears them in unbind. CheckBoxGridItemView uses the same fields, since they are declared on
 * CheckBoxView.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class CheckBoxView_ViewBinding implements Unbinder
{
    private CheckBoxView target;

    @UiThread
    public CheckBoxView_ViewBinding(CheckBoxView target)
    {
        this(target, target);
    }

    @UiThread
    public CheckBoxView_ViewBinding(CheckBoxView target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected class,
        // including the custom TextAreaView.
        target.mCheckBoxOption = Utils.findRequiredViewAsType(source, R.id.checkBoxOption, "field 'mCheckBoxOption'", AppCompatCheckBox.class);
        target.mTextOption = Utils.findRequiredViewAsType(source, R.id.textOption, "field 'mTextOption'", TextView.class);
        target.mOtherTextBox = Utils.findRequiredViewAsType(source, R.id.textAreaView, "field 'mOtherTextBox'", TextAreaView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CheckBoxView target = this.target;
        // The target is cleared first, so unbinding twice throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBoxOption = null;
        target.mTextOption = null;
        target.mOtherTextBox = null;
    }
}

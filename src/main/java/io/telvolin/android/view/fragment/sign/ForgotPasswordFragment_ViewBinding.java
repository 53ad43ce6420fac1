/*
 * Assigns ForgotPasswordFragment's four @BindView fields from the inflated layout and clears them
 * on unbind. Each lookup uses findRequiredViewAsType with the field name, which throws if the id
 * is missing or the view has another type. unbind nulls the stored target along with the fields,
 * so any later unbind finds it null and throws IllegalStateException. The fragment must not use
 * these fields after unbinding, since they are then null.
 */
package io.telvolin.android.view.fragment.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {

    private ForgotPasswordFragment target;

    @UiThread
    public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'mEmail'", InputView.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.ivGroup, "field 'mGroup'", InputView.class);
        target.mBtnResetPassword = Utils.findRequiredViewAsType(source, R.id.btnResetPassword, "field 'mBtnResetPassword'", HatchTankButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mToolbar = null;
        target.mEmail = null;
        target.mGroup = null;
        target.mBtnResetPassword = null;
    }
}

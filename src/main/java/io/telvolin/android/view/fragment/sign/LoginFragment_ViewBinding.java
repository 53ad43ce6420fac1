/*
 * Connects LoginFragment's view fields to the views of its inflated layout and later disconnects
 * them. The constructor finds each view by id in source and stores it straight into the fragment's
 * field. unbind nulls the same fields and forgets the fragment, so a second unbind throws instead
 * of running again. The fields set in the constructor and the fields cleared in unbind must stay
 * the same list.
 */
package io.telvolin.android.view.fragment.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;

public class LoginFragment_ViewBinding implements Unbinder {

    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. The quoted string names the field in that error.
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.ivUserName, "field 'mEmail'", InputView.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.ivPassword, "field 'mPassword'", InputView.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.ivGroup, "field 'mGroup'", InputView.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.hatchTankButton, "field 'mLoginButton'", HatchTankButton.class);
        target.mNeedHelp = Utils.findRequiredViewAsType(source, R.id.tvNeedHelp, "field 'mNeedHelp'", TextView.class);
        target.mForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'mForgotPassword'", TextView.class);
        target.mPrivacy = Utils.findRequiredViewAsType(source, R.id.tvPrivacy, "field 'mPrivacy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmail = null;
        target.mPassword = null;
        target.mGroup = null;
        target.mLoginButton = null;
        target.mNeedHelp = null;
        target.mForgotPassword = null;
        target.mPrivacy = null;
    }
}

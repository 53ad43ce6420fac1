/*
 * Connects SignAgreementFragment's project name, agreement text and two button fields to views
 * found by id in its layout, and clears them again on unbind. unbind also drops the fragment
 * reference, so calling it twice throws IllegalStateException. SignFragment calls it once, from
 * onDestroyView, after telling the presenter to destroy.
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

public class SignAgreementFragment_ViewBinding implements Unbinder {

    private SignAgreementFragment target;

    @UiThread
    public SignAgreementFragment_ViewBinding(SignAgreementFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is of another class.
        target.mProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'mProjectName'", TextView.class);
        target.mAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'mAgreement'", TextView.class);
        target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'mAcceptButton'", HatchTankButton.class);
        target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.btnDecline, "field 'mDeclineButton'", HatchTankButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignAgreementFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProjectName = null;
        target.mAgreement = null;
        target.mAcceptButton = null;
        target.mDeclineButton = null;
    }
}

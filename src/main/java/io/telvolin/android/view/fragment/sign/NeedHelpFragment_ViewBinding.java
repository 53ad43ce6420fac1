/*
 * Connects NeedHelpFragment's toolbar, three input fields and send button to the views of its
 * layout, and disconnects them again. The constructor looks each view up by id in source and
 * writes it into the fragment. unbind clears the same fields and forgets the fragment, so a second
 * unbind throws IllegalStateException. The fields can be used only after binding in
 * SignFragment.onViewCreated, which is why subclasses call super first.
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

public class NeedHelpFragment_ViewBinding implements Unbinder {

    private NeedHelpFragment target;

    @UiThread
    public NeedHelpFragment_ViewBinding(NeedHelpFragment target, View source) {
        this.target = target;
        // A missing id, or a view of another class, fails here at once rather than later as a null
        // field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'mPhone'", InputView.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'mEmail'", InputView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'mMessage'", InputView.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mSendButton'", HatchTankButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeedHelpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPhone = null;
        target.mEmail = null;
        target.mMessage = null;
        target.mSendButton = null;
    }
}

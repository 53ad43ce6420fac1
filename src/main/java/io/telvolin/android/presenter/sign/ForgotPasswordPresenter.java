/*
 * Restores the saved email, checks it, and requests a password reset. dispatchResume loads
 * SignData from PreferencesManager into the view and validates. dispatchPause writes the typed
 * email back with the fixed group name. resetPassword sends the email and GROUP_NAME through
 * ResetPassword under a loading indicator. ResetPasswordObserver passes the returned status to the
 * view.
 */
package io.telvolin.android.presenter.sign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Field;
import io.telvolin.android.model.StringField;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.util.Validator;
import io.telvolin.android.view.ForgotPasswordView;
import io.telvolin.domain.interactor.sign.ResetPassword;
import io.telvolin.domain.model.sign.ResetPasswordData;
import io.telvolin.domain.model.sign.ResetPasswordResultData;
import io.telvolin.domain.model.sign.SignData;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class ForgotPasswordPresenter extends SignPresenter<ForgotPasswordView, ResetPassword> {

    private final StringField mEmail;
    private final StringField mGroup;
    private final List<Field> mFields;
    private static final String GROUP_NAME = "all4";
    /**
     * Set only in dispatchResume, so dispatchPause must follow a resume or it dereferences null.
     */
    private SignData mSignData;

    public ForgotPasswordPresenter(@NonNull ResetPassword resetPassword) {
        super(resetPassword);
        mEmail = new StringField("email", this::validateEmail);
        mGroup = new StringField("group", this::validateGroup);
        mFields = Arrays.asList(mEmail, mGroup);
    }

    public void dispatchResume() {
        mSignData = PreferencesManager.getInstance().getSignData();
        mView.showEmail(mSignData.getEmail());
        mView.showGroup(mSignData.getGroupName());
        validate();
    }

    public void dispatchPause() {
        mSignData.setEmail(mEmail.getValue());
        // The constant group name is stored, not the text the user typed into mGroup.
        mSignData.setGroupName(GROUP_NAME);
        PreferencesManager.getInstance().setSignData(mSignData);
    }

    public void onEmailChanged(@NonNull String value) {
        mEmail.setValue(value);
        validate();
    }

    public void onGroupChanged(@NonNull String value) {
        mGroup.setValue(value);
        validate();
    }

    public void resetPassword() {
        // The reset request always uses GROUP_NAME, whatever mGroup holds; mGroup affects only
        // whether the data counts as valid.
        mSignUseCase.setResetPasswordData(new ResetPasswordData(mEmail.getValue(), GROUP_NAME));
        mSignUseCase.execute(new ResetPasswordObserver(), RxDecor.loading(mView), RxDecor.error(mView));
    }

    private boolean validateEmail(@Nullable String email) {
        return isNotEmpty(email) && Validator.validateEmail(email);
    }

    private boolean validateGroup(@Nullable String group) {
        return isNotEmpty(group);
    }

    private void validate() {
        mView.showErrorMessage(null);
        // showDataValid receives true only when both the email and the group field pass.
        Observable.fromIterable(mFields).all(Field::isValid)
                .doOnSuccess(mView::showDataValid)
                .subscribe();
    }

    private class ResetPasswordObserver extends ErrorsObserver<ResetPasswordResultData> {
        @Override public void onNext(ResetPasswordResultData value) {
            // A null reply is ignored, so the view gets no status.
            if (value != null) {
                mView.showResetStatus(value.isStatus());
            }
        }
    }
}

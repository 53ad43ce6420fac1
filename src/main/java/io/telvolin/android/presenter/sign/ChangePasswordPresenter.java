/*
 * Validates the current, new and confirmation password fields as the user types, and submits the
 * change when all three pass. Each StringField gets a validator method reference. After every
 * edit, validate clears the error text and sends the view one boolean saying whether all fields
 * are valid. submit sends the current and new values through ChangePassword under a loading
 * indicator. ChangePasswordObserver shows success or the server's error message.
 */
package io.telvolin.android.presenter.sign;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.model.Field;
import io.telvolin.android.model.StringField;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.util.Validator;
import io.telvolin.android.view.ChangePasswordView;
import io.telvolin.domain.interactor.sign.ChangePassword;
import io.telvolin.domain.model.ChangePasswordData;
import io.telvolin.domain.model.ChangePasswordResultData;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class ChangePasswordPresenter extends SignPresenter<ChangePasswordView, ChangePassword> {

    private final StringField mCurrentPassword;
    private final StringField mNewPassword;
    private final StringField mConfirmPassword;
    private final List<Field> mFields;

    public ChangePasswordPresenter(@NonNull ChangePassword changePassword) {
        super(changePassword);
        mCurrentPassword = new StringField("password", this::isCurrentPasswordValid);
        mNewPassword = new StringField("password", this::isNewPasswordValid);
        mConfirmPassword = new StringField("password", this::isConfirmPasswordValid);
        // The list order sets the order in which validate checks the fields.
        mFields = Arrays.asList(mCurrentPassword, mNewPassword, mConfirmPassword);
    }

    public void onCurrentPasswordChanged(@NonNull String value) {
        mCurrentPassword.setValue(value);
        validate();
    }

    public void onNewPasswordChanged(@NonNull String value) {
        mNewPassword.setValue(value);
        // The confirmation rule compares against the new password, so it is checked again whenever
        // the new password changes; otherwise a previously matching confirmation would keep its
        // old result.
        mConfirmPassword.validate();
        validate();
    }

    public void onConfirmPasswordChanged(@NonNull String value) {
        mConfirmPassword.setValue(value);
        validate();
    }

    public void onSubmitClickButton() {
        submit();
    }

    private boolean isCurrentPasswordValid(@Nullable String value) {
        return isNotEmpty(value);
    }

    private boolean isNewPasswordValid(@Nullable String value) {
        return isNotEmpty(value) && Validator.validatePassword(value);
    }

    private boolean isConfirmPasswordValid(@Nullable String value) {
        // The confirmation must meet the same rules as a new password and equal the current new
        // value exactly; String.equals is case-sensitive.
        return isNewPasswordValid(value) && value.equals(mNewPassword.getValue());
    }

    @SuppressLint("CheckResult") private void validate() {
        mView.showErrorMessage(null);
        // Observable.all emits false at the first invalid field and true only if all three pass.
        Observable.fromIterable(mFields)
                .all(Field::isValid)
                .subscribe(mView::showIsDataValid, Throwable::printStackTrace);
    }

    private void submit() {
        mSignUseCase.setChangePasswordData(new ChangePasswordData(mCurrentPassword.getValue(), mNewPassword.getValue()));
        mSignUseCase.execute(new ChangePasswordObserver(), RxDecor.loading(mView), RxDecor.error(mView));
    }

    private final class ChangePasswordObserver extends ErrorsObserver<ChangePasswordResultData> {

        @Override public void onNext(@NonNull ChangePasswordResultData value) {
            // A failed status with no error text shows nothing, and the message cleared by the
            // last validate stays empty.
            if (value.isStatus()) {
                mView.showSuccess();
            } else {
                if (value.getError() != null) {
                    mView.showErrorMessage(value.getError());
                }
            }
        }

        @Override protected void sessionExpired() {
            mView.showSessionExpired();
        }
    }
}

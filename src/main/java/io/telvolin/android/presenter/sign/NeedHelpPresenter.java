/*
 * Drives a help-request form with phone, email and message fields. On resume it shows saved values
 * from preferences, and on pause it writes the current field values back. Each edit updates its
 * StringField, clears the error text and tells the view whether all three fields are non-empty. On
 * send, every field's validator is checked. If all pass, the use case runs with the form data plus
 * a device description; otherwise the error for the first failing field is shown from the texts
 * given to setFieldErrors.
 */
package io.telvolin.android.presenter.sign;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Field;
import io.telvolin.android.model.StringField;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.util.DeviceUtils;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.android.util.Validator;
import io.telvolin.android.view.NeedHelpView;
import io.telvolin.domain.interactor.sign.SendHelpMessage;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.support.SendSupportEmailData;
import io.telvolin.domain.model.support.SendSupportEmailResultData;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("CheckResult")
public class NeedHelpPresenter extends SignPresenter<NeedHelpView, SendHelpMessage> {

	private final StringField mPhone;
	private final StringField mEmail;
	private final StringField mMessage;
	private final List<StringField> mFields;

	/**
	 * Loaded in dispatchResume and written back in dispatchPause, so a pause needs an earlier
	 * resume.
	 */
	private SignData mSignData;

	/**
	 * Index 0 holds the phone error and index 1 the email error; showFieldError reads it only
	 * after setFieldErrors was called.
	 */
	private ArrayList<String> mFieldErrors;

	public NeedHelpPresenter(@NonNull SendHelpMessage useCase) {
		super(useCase);
		// The name identifies the field in showFieldError's switch; the method reference is what
		// Field::isValid checks.
		mPhone = new StringField(FIELD_PHONE, this::validatePhone);
		mEmail = new StringField(FIELD_EMAIL, this::validateEmail);
		mMessage = new StringField(FIELD_MESSAGE, this::validateMessage);

		// The order matters: validateField walks the fields phone, then email, then message, and
		// stops at the first invalid one.
		mFields = Arrays.asList(mPhone, mEmail, mMessage);
	}

	public void dispatchResume() {
		mSignData = PreferencesManager.getInstance().getSignData();

		mView.showPhone(mSignData.getPhone());
		mView.showEmail(mSignData.getEmail());
		mView.showMessage(mSignData.getMessage());

		// The StringField values are not set from mSignData here, so the all-filled state reflects
		// whatever the fields already hold.
		checkIsEmpty();
	}

	public void dispatchPause() {
		mSignData.setPhone(mPhone.getValue());
		mSignData.setEmail(mEmail.getValue());
		mSignData.setMessage(mMessage.getValue());

		PreferencesManager.getInstance().setSignData(mSignData);
	}

	public void setFieldErrors(String[] fieldErrors){
		mFieldErrors = new ArrayList<>(Arrays.asList(fieldErrors));
	}

	private void sendMessage() {
		mSignUseCase.setSendSupportEmailData(prepareData());
		// The use case reads the data set just before, so setSendSupportEmailData must come first;
		// the loading and error decorations report to the view.
		mSignUseCase.execute(new SendMessageObserver(),
				RxDecor.loading(mView), RxDecor.error(mView));
	}

	private SendSupportEmailData prepareData() {
		SendSupportEmailData data = new SendSupportEmailData();
		data.setEmail(mEmail.getValue());
		// The device text is appended to the user's message, giving a message such as "Hi"
		// followed by "\nsent from: " plus the model, a space and the SDK type.
		data.setMessage(mMessage.getValue() + getDeviceDescription());
		data.setPhone(FormatUtils.removeNotDigits(mPhone.getValue()));
		return data;
	}

	public void onPhoneChanged(@NonNull String phone) {
		mPhone.setValue(phone);
		checkIsEmpty();
	}

	public void onMailChanged(@NonNull String email) {
		mEmail.setValue(email);
		checkIsEmpty();
	}

	public void onMessageChanged(@NonNull String message) {
		mMessage.setValue(message);
		checkIsEmpty();
	}

	public void onClickSendMessage() {
		// fromIterable with no scheduler runs synchronously, so the choice between sending and
		// showing an error is made before this method returns.
		isValid().subscribe(valid -> {
			if (valid) {
				sendMessage();
			} else {
				validateField();
			}
		});
	}

	public void cleanMessage() {
		// Only the field value changes; the view text and the all-filled state are not refreshed
		// here.
		mMessage.setValue(EMPTY_STRING);
	}

	private void checkIsEmpty() {
		mView.showErrorMessage(null);
		// all() emits false as soon as one field is empty and true only if all three have text.
		Observable.fromIterable(mFields)
				.all(field -> isNotEmpty(field.getValue()))
				.subscribe(allFilled-> mView.showAllFieldFilled(allFilled));
	}

	private Single<Boolean> isValid() {
		return Observable.fromIterable(mFields).all(Field::isValid);
	}

	private void validateField() {
		// takeUntil passes fields up to and including the first invalid one. For example, a valid
		// phone and an invalid email show mFieldErrors.get(1), and message is never reached. If
		// only the message is invalid, the switch has no case for it, so no text is shown.
		Observable.fromIterable(mFields)
				.takeUntil(field -> !field.isValid())
				.subscribe(field -> {
					if (!field.isValid()) {
						showFieldError(field.getName());
					}
				});
	}

	private void showFieldError(@NonNull String name) {
		switch (name) {
			case SignPresenter.FIELD_PHONE:
				mView.showErrorMessage(mFieldErrors.get(0));
				break;
			case SignPresenter.FIELD_EMAIL:
				mView.showErrorMessage(mFieldErrors.get(1));
				break;
		}
	}

	private String getDeviceDescription() {
		return DESCRIPTION_SENT_FROM + DeviceUtils.getDeviceModel() + SPACE + DeviceUtils.getSdkType();
	}

	/**
	 * A null or empty value fails before Validator is called.
	 */
	private boolean validatePhone(@Nullable String value) {
		return isNotEmpty(value) && Validator.validatePhone(value);
	}

	private boolean validateEmail(@Nullable String value) {
		return isNotEmpty(value) && Validator.validateEmail(value);
	}

	private boolean validateMessage(@Nullable String value) {
		return isNotEmpty(value);
	}

	/**
	 * A null result is ignored; otherwise the view gets the result's status flag.
	 */
	private class SendMessageObserver extends ErrorsObserver<SendSupportEmailResultData> {

		@Override public void onNext(SendSupportEmailResultData result) {
			if (result != null) {
				mView.showSendStatus(result.isStatus());
			}
		}
	}
}

/*
 * Base for sign-flow presenters: it holds the view, the use case, shared field names, message
 * constants and an emptiness check. setView must precede calls that use mView. dispatchDestroy
 * unsubscribes the use case and drops the view.
 */
package io.telvolin.android.presenter.sign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import io.telvolin.android.view.SignView;
import io.telvolin.domain.interactor.sign.SignUseCase;

public abstract class SignPresenter<V extends SignView, U extends
		SignUseCase> {

	V mView;

	final static String FIELD_PHONE = "phone";
	final static String FIELD_EMAIL = "email";
	final static String FIELD_MESSAGE = "message";

	final static String EMPTY_STRING = "";
	/**
	 * The leading newline puts the device description on its own line after the user's message.
	 */
	final static String DESCRIPTION_SENT_FROM = "\nsent from: ";
	final static String SPACE = " ";

	U mSignUseCase;

	SignPresenter(@NonNull U useCase) {
		this.mSignUseCase = useCase;
	}

	public final void setView(@NonNull V view) {
		mView = view;
	}

	public void dispatchCreate() {}

	public void dispatchDestroy() {
		mSignUseCase.unsubscribe();
		mView = null;
	}

	boolean isNotEmpty(@Nullable String value) {
		return !TextUtils.isEmpty(value);
	}
}

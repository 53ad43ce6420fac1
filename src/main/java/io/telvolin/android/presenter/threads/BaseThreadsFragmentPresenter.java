/*
 * Base for topic-screen presenters. It holds the view and a project use case and offers
 * dispatchCreate as an empty hook for reading arguments. dispatchDestroy unsubscribes the use case
 * and clears the view.
 */
package io.telvolin.android.presenter.threads;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.view.BaseTopicView;
import io.telvolin.domain.interactor.project.ProjectUseCase;

public abstract class BaseThreadsFragmentPresenter<V extends BaseTopicView,
		U extends ProjectUseCase> {

	V mView;
	U mUseCase;

	BaseThreadsFragmentPresenter(@NonNull U useCase) {
		mUseCase = useCase;
	}

	public final void setView(@NonNull V view) {
		mView = view;
	}

	public void dispatchCreate(@Nullable Bundle arguments) {}

	public void dispatchDestroy() {
		mUseCase.unsubscribe();
		mView = null;
	}
}

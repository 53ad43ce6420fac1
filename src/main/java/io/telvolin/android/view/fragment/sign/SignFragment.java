/*
 * Gives each sign screen a fixed lifecycle. onCreate builds the use case, passing Schedulers.io
 * for subscription and the main thread for observation, and then the presenter. onCreateView
 * inflates the subclass's layout, and onViewCreated binds its views to fields. Subclasses must
 * call super.onViewCreated before they touch any bound field.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.telvolin.android.navigation.LoginNavigator;
import io.telvolin.android.presenter.sign.SignPresenter;
import io.telvolin.android.view.SignView;
import io.telvolin.android.view.activity.LoginActivity;
import io.telvolin.android.view.fragment.BaseFragment;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the sign screens: builds the screen's use case (createUseCase) and presenter
 * (newPresenter) and binds the layout (getLayout).
 */
public abstract class SignFragment<P extends SignPresenter> extends BaseFragment implements SignView {

    protected P mPresenter;
    protected SignUseCase mSignUseCase;

    private Unbinder mUnbinder;

    @LayoutRes
    protected abstract int getLayout();

    @NonNull
    protected abstract P newPresenter();

    @NonNull
    protected abstract SignUseCase createUseCase(@NonNull SignRepository signRepository,
                                                 @NonNull Scheduler subscribeOnScheduler,
                                                 @NonNull Scheduler observeOnScheduler);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSignUseCase = createUseCase(RepositoryProvider.provideSignRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        // Order matters: subclasses' newPresenter casts mSignUseCase, which would still be null if
        // this line ran first.
        mPresenter = newPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound fields. A new one is made each
        // time the view is recreated.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind, so the view fields are still set while the presenter winds down.
        mPresenter.dispatchDestroy();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The sign-in flow's navigator; null outside LoginActivity.
     */
    @Nullable
    protected LoginNavigator getLoginNavigator() {
        FragmentActivity activity = getActivity();
        // Also returns null for a detached fragment, since getActivity is null then.
        return activity instanceof LoginActivity ? ((LoginActivity) activity).getLoginNavigator() : null;
    }
}

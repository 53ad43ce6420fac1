/*
 * Shows a project's agreement text and name with accept and decline buttons, driven by an
 * AgreementPresenter built on a SignAgreement use case. The presenter gets this view and
 * dispatchCreate once the layout is bound. It receives button clicks only while the fragment is
 * resumed and reports back through the show methods. After acceptance, showAcceptOk routes by the
 * stored sign result. After a decline or sign-out, showDeclined clears stored preferences and
 * returns to login. Outside LoginActivity, either outcome just finishes the activity.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.listener.OnBackPressedListener;
import io.telvolin.android.navigation.LoginNavigator;
import io.telvolin.android.presenter.sign.AgreementPresenter;
import io.telvolin.android.view.AgreementView;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.domain.interactor.sign.SignAgreement;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;

/**
 * The project's agreement: accepting signs it on the server and goes on, declining leaves the
 * app, and back signs out.
 */
public class SignAgreementFragment extends SignFragment<AgreementPresenter>
        implements AgreementView, OnBackPressedListener {

    @BindView(R.id.tvProjectName)
    TextView mProjectName;
    @BindView(R.id.tvAgreement)
    TextView mAgreement;
    @BindView(R.id.btnAccept)
    HatchTankButton mAcceptButton;
    @BindView(R.id.btnDecline)
    HatchTankButton mDeclineButton;

    public static SignAgreementFragment newInstance() {
        return new SignAgreementFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_agreement;
    }

    @NonNull
    @Override
    protected AgreementPresenter newPresenter() {
        // The cast holds because createUseCase returns a SignAgreement, and SignFragment.onCreate
        // calls it before newPresenter.
        return new AgreementPresenter((SignAgreement) mSignUseCase);
    }

    @NonNull
    @Override
    protected SignUseCase createUseCase(@NonNull SignRepository signRepository, @NonNull Scheduler subscribeOnScheduler, @NonNull Scheduler observeOnScheduler) {
        return new SignAgreement(signRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.setView(this);
        // Comes after setView, so anything the presenter shows on create lands on a view that is
        // already attached.
        mPresenter.dispatchCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        mAcceptButton.onResume(mPresenter::onAcceptClick);
        mDeclineButton.onResume(mPresenter::onDeclineClick);
    }

    @Override
    public void onPause() {
        super.onPause();
        mAcceptButton.onPause();
        mDeclineButton.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the presenter's sign-out rather than handled here.
        mPresenter.signOut();
    }

    @Override
    public void showAgreementText(@Nullable String text) {
        // The text is parsed as HTML. A null text shows an empty field instead of being passed to
        // Html.fromHtml.
        mAgreement.setText(text == null ? "" : Html.fromHtml(text));
    }

    @Override
    public void showProjectName(@Nullable String projectName) {
        mProjectName.setText(projectName);
    }

    /**
     * Signed out: back to the login screen, or out of a screen outside the sign-in flow.
     */
    @Override
    public void showDeclined() {
        // Preferences are cleared whether or not a navigator exists.
        PreferencesManager.getInstance().clear();
        if (getLoginNavigator() != null) {
            getLoginNavigator().showLogin();
        } else {
            exit();
        }
    }

    @Override
    public void exit() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Signed: a temporary password is changed next, else the flow goes on to the project.
     */
    @Override
    public void showAcceptOk() {
        LoginNavigator navigator = getLoginNavigator();
        // Without the sign-in navigator there is no next step to show, so the activity is
        // finished.
        if (navigator == null) {
            exit();
            return;
        }
        // getSignResult is dereferenced directly, so the code relies on a stored sign result here.
        // Only the author may be null, and a null author counts as no temporary password.
        LoggedInAuthorData author = PreferencesManager.getInstance().getSignResult().getLoggedInAuthor();
        if (author != null && author.isTempPassword()) {
            navigator.showChangePassword();
        } else {
            navigator.showMainActivity();
        }
    }

    @Override
    public void showAcceptFail() {
        // The failure text comes from resources and is shown through the base class's showError.
        showError(getString(R.string.agreement_accept_fail));
    }
}

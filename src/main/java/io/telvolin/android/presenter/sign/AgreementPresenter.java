/*
 * Shows the project name and the HTML disclaimer saved from sign-in, and records whether the user
 * accepts the agreement. dispatchCreate reads both values from the sign result held by
 * PreferencesManager. Accepting builds initials from the logged-in author and runs SignAgreement
 * under a loading indicator. AgreementObserver passes the reply to obtain, which stores the signed
 * flag and shows success or failure. Declining exits the view.
 */
package io.telvolin.android.presenter.sign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.AgreementView;
import io.telvolin.data.entity.ErrorEntity;
import io.telvolin.domain.interactor.sign.SignAgreement;
import io.telvolin.domain.model.sign.AgreementData;
import io.telvolin.domain.model.sign.AgreementResultData;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.model.sign.Project;

public class AgreementPresenter extends SignPresenter<AgreementView, SignAgreement> {

    public AgreementPresenter(@NonNull SignAgreement signUseCase) {
        super(signUseCase);
    }

    @Override public void dispatchCreate() {
        mView.showProjectName(getProjectName());
        mView.showAgreementText(getHtmlAgreementText());
    }

    @Override public void dispatchDestroy() {
        super.dispatchDestroy();
    }

    public void onAcceptClick() {
        signAgreement();
    }

    public void onDeclineClick() {
        mView.exit();
    }

    public void signOut() {
        mView.showDeclined();
    }

    private void signAgreement() {
        mSignUseCase.setAgreementData(new AgreementData(generateInitials()));
        // The error consumer is empty, so HTTP failures reach the view only through
        // AgreementObserver.onHttpError.
        mSignUseCase.execute(new AgreementObserver(), RxDecor.loading(mView), error -> { });
    }

    /**
     * Any exception while reading, including a missing sign result or project, is printed and
     * gives null to the view.
     */
    @Nullable private String getProjectName() {
        try {
            return getProject().getProjectName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable private String getHtmlAgreementText() {
        try {
            return getProject().getDisclaimer().getDisclaimerText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null name parts become empty strings, so firstname "Jo" with a null lastname gives "Jo " and
     * both null give a single space.
     */
    private String generateInitials() {
        LoggedInAuthorData loggedInAuthor = getAuthor();

        String firstName = loggedInAuthor.getFirstname() != null ? loggedInAuthor.getFirstname() : "";
        String lastName = loggedInAuthor.getLastname() != null ? loggedInAuthor.getLastname() : "";

        return firstName.concat(" ").concat(lastName);
    }

    private LoggedInAuthorData getAuthor() {
        return PreferencesManager.getInstance().getSignResult().getLoggedInAuthor();
    }

    private Project getProject() {
        return PreferencesManager.getInstance().getSignResult().getProject();
    }

    private void obtain(@NonNull AgreementResultData result) {
        PreferencesManager.getInstance().setAgreementSigned(result.isStatus());

        // The flag is read back from PreferencesManager after being stored, so the view reflects
        // the persisted value.
        if (PreferencesManager.getInstance().isAgreementSigned()) {
            mView.showAcceptOk();
        } else {
            mView.showAcceptFail();
        }
    }

    private final class AgreementObserver extends ErrorsObserver<AgreementResultData> {

        @Override public void onNext(@NonNull AgreementResultData value) {
            obtain(value);
        }

        /**
         * An HTTP error is shown the same way as a refused agreement.
         */
        @Override protected void onHttpError(@NonNull ErrorEntity error) {
            mView.showAcceptFail();
        }
    }
}

/*
 * Runs the splash step. dispatchCreate starts the logo animation, and startApplication then routes
 * to the project screen or the sign screen using values from PreferencesManager. Before the
 * project screen opens, it registers the push channel with the server and sets push tags and a
 * named user for the signed-in author.
 */
package io.telvolin.android.presenter;

import android.support.annotation.NonNull;

import com.urbanairship.UAirship;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.view.SplashView;
import io.telvolin.domain.interactor.application.RegisterDevice;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.RegistrationData;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.model.sign.SignResultData;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class SplashPresenter {

    private SplashView mView;

    private RegisterDevice mRegisterDevice;

    public SplashPresenter(@NonNull RegisterDevice registerDeviceAction) {
        mRegisterDevice = registerDeviceAction;
    }

    public void setView(@NonNull SplashView view) {
        mView = view;
    }

    public void dispatchCreate() {
        mView.showLogoAnimation();
    }

    public void dispatchDestroy() {
        mView = null;
    }

    public void startApplication() {
        // Does nothing once dispatchDestroy has cleared the view.
        if(mView == null) return;

        // Example: an authorized user with a required, unsigned agreement reaches the sign screen
        // with true; a user who is not authorized reaches it with whatever isSignNeedAgreement
        // returns.
        if (isAuthorized() && !isSignNeedAgreement()) {
            registerDevice();
            registerPushTags();

            mView.showProject();
        } else {
            mView.showSign(isSignNeedAgreement());
        }
    }

    private void registerDevice() {
        String channelId = UAirship.shared().getPushManager().getChannelId();

        // Without a push channel id there is nothing to register, so no request is sent.
        if (channelId == null) {
            return;
        }

        RegistrationData registration = new RegistrationData(channelId);
        mRegisterDevice.setData(new RegisterDeviceData(registration));
        mRegisterDevice.execute(new RegisterDeviceObserver());
    }

    private void registerPushTags() {
        SignResultData signResultData = PreferencesManager.getInstance().getSignResult();
        LoggedInAuthorData loggedInAuthorData = signResultData.getLoggedInAuthor();
        // Example: group Admins and author id 42 give the tags group_admins and user_id_42 and the
        // named user id Admins_42, which is not lowercased.
        if (loggedInAuthorData != null) {
            String groupName = loggedInAuthorData.getGroupName();
            String authorId = String.valueOf(signResultData.getLoggedInAuthor().getAuthorID());
            Set<String> tags = new HashSet<>();
            tags.add("group_".concat(groupName).toLowerCase());
            tags.add("user_id_".concat(authorId).toLowerCase());
            UAirship.shared().getPushManager().setTags(tags);
            Timber.d("tags=" + UAirship.shared().getPushManager().getTags().toString());
            UAirship.shared().getNamedUser().setId(groupName.concat("_").concat(authorId));
            Timber.d("Id=" + UAirship.shared().getNamedUser().getId());
        }
    }

    private boolean isAuthorized() {
        return PreferencesManager.getInstance().isAuthorized();
    }

    private boolean isSignNeedAgreement() {
        // True only when an agreement is required and has not been signed yet.
        return !PreferencesManager.getInstance().isAgreementSigned() &&
                PreferencesManager.getInstance().isAgreementRequired();
    }

    private class RegisterDeviceObserver extends ErrorsObserver<RegisterDeviceResultData> {

        @Override
        public void onNext(RegisterDeviceResultData registerDeviceResultData) {
            // The result is only logged, and its status does not change the flow.
            Timber.e(String.valueOf(registerDeviceResultData.isStatus()));
        }

    }
}

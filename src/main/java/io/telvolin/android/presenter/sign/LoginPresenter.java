/*
 * Signs the user in. On resume it restores the saved email and group and validates them. On login
 * it sends SignData with device details through Login. On success it stores the token and sign
 * result, registers the push channel with RegisterDevice, and sets push tags and a named user on
 * the shared UAirship instance. dispatchResume must run before login or dispatchPause, because
 * both use mSignData, which resume loads.
 */
package io.telvolin.android.presenter.sign;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.urbanairship.UAirship;

import io.telvolin.android.app.AndroidApplication;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Field;
import io.telvolin.android.model.StringField;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.util.DeviceUtils;
import io.telvolin.android.util.Validator;
import io.telvolin.android.view.LoginView;
import io.telvolin.domain.interactor.application.RegisterDevice;
import io.telvolin.domain.interactor.sign.Login;
import io.telvolin.domain.model.RegisterDeviceData;
import io.telvolin.domain.model.RegisterDeviceResultData;
import io.telvolin.domain.model.RegistrationData;
import io.telvolin.domain.model.sign.SignData;
import io.telvolin.domain.model.sign.SignResultData;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class LoginPresenter extends SignPresenter<LoginView, Login> {

    private final StringField mEmail;
    private final StringField mPassword;
    private final StringField mGroup;
    private final List<Field> mFields;
    private SignData mSignData;
    private static final String GROUP_NAME = "all4";
    private RegisterDevice mRegisterDevice;

    public LoginPresenter(@NonNull Login login, @NonNull RegisterDevice registerDevice) {
        super(login);
        mEmail = new StringField("email", this::validateEmail);
        mPassword = new StringField("password", this::validatePassword);
        mGroup = new StringField("group", this::validateGroup);
        // Only the email and password decide validity, so group edits re-run validate without
        // changing its result.
        mFields = Arrays.asList(mEmail, mPassword);
        mRegisterDevice = registerDevice;
    }

    public void dispatchResume() {
        mSignData = PreferencesManager.getInstance().getSignData();

        mView.showEmail(mSignData.getEmail());
        mView.showPassword(mSignData.getPassword());
        mView.showGroup(mSignData.getGroupName());

        // This runs after the saved values are shown, so in non-production builds the fixed test
        // credentials replace them in the view.
        setDebugData();

        validate();
    }

    private void setDebugData() {
        if (!AndroidApplication.isProdAppVersion()) {
            mView.showEmail("tester@mail.example");
            mView.showPassword("PASSWORD_PLACEHOLDER");
            mView.showGroup(GROUP_NAME);
        }
    }

    public void dispatchPause() {
        mSignData.setEmail(mEmail.getValue());
        // The password is cleared before saving, so the stored SignData never keeps it between
        // sessions.
        mSignData.setPassword(null);
        mSignData.setGroupName(GROUP_NAME);
        PreferencesManager.getInstance().setSignData(mSignData);
    }

    private void login() {
        mSignData.setGroupName(GROUP_NAME);
        mSignData.setEmail(mEmail.getValue());
        mSignData.setPassword(mPassword.getValue());
        mSignData.setAdditionalData(getAdditionalData());
        mSignUseCase.setSignData(mSignData);
        // LoginObserver receives the sign result, and RxDecor shows the loading and error states
        // on the view.
        mSignUseCase.execute(new LoginObserver(), RxDecor.loading(mView), RxDecor.error(mView));
    }

    private void registerDevice() {
        String channelId = UAirship.shared().getPushManager().getChannelId();
        // When there is no push channel id yet, device registration is skipped silently and login
        // still completes.
        if (channelId == null) {
            return;
        }
        RegistrationData data = new RegistrationData(
                channelId);

        mRegisterDevice.setData(new RegisterDeviceData(data));
        mRegisterDevice.execute(new RegisterDeviceObserver());
    }

    public void onEmailChanged(@NonNull String value) {
        mEmail.setValue(value);
        validate();
    }

    public void onPasswordChanged(@NonNull String value) {
        mPassword.setValue(value);
        validate();
    }

    public void onGroupChanged(@NonNull String value) {
        mGroup.setValue(value);
        validate();
    }

    public void onClickButton() {
        login();
    }

    public void onClickNeedHelp() {
        mView.showNeedHelp();
    }

    public void onClickForgotPassword() {
        mView.showForgotPassword();
    }

    public void onClickPrivacy() {
        mView.showClickPrivacy();
    }

    /**
     * The result has the form "appVersion=<version>;os=Android <sdk>;deviceType=<model>", with
     * parts separated by semicolons.
     */
    private String getAdditionalData() {
        String os = "Android " + DeviceUtils.getSdkType();
        String appVersion = DeviceUtils.getAppVersion();
        String deviceName = DeviceUtils.getDeviceModel();

        return "appVersion=" + appVersion + ";os=" + os + ";deviceType="
                + deviceName;
    }

    private boolean validateEmail(@Nullable String email) {
        return isNotEmpty(email) && Validator.validateEmail(email);
    }

    private boolean validatePassword(@Nullable String password) {
        return isNotEmpty(password);
    }

    private boolean validateGroup(@Nullable String group) {
        return isNotEmpty(group);
    }

    /**
     * Observable.all emits true only if both email and password pass.
     */
    @SuppressLint("CheckResult") private void validate() {
        mView.showErrorMessage(null);
        Observable.fromIterable(mFields)
                .all(Field::isValid)
                .subscribe(mView::showIsDataValid);
    }

    private void onAuthSuccess(SignResultData signResultData) {
        String token = signResultData.getAuthToken();

        // The token and sign result are saved before registerDevice, and the view is told of
        // success only after the push setup below.
        PreferencesManager.getInstance().setToken(token);
        PreferencesManager.getInstance().setSignResult(signResultData);

        registerDevice();

        String userId = String.valueOf(signResultData.getLoggedInAuthor().getAuthorID());
        String groupName = signResultData.getLoggedInAuthor().getGroupName();

        // Tags are lowercased, so group "All4" and author id 17 give "group_all4" and
        // "user_id_17".
        Set<String> tags = new HashSet<>();
        tags.add("group_".concat(groupName).toLowerCase());
        tags.add("user_id_".concat(userId).toLowerCase());
        UAirship.shared().getPushManager().setTags(tags);

        Timber.d("tags=" + UAirship.shared().getPushManager().getTags().toString());

        // The named user id is not lowercased, so the same values give "All4_17".
        UAirship.shared().getNamedUser().setId(groupName.concat("_").concat(userId));
        Timber.d("Id=" + UAirship.shared().getNamedUser().getId());

        mView.showAuthOk();
    }

    private class RegisterDeviceObserver extends ErrorsObserver<RegisterDeviceResultData> {
        @Override public void onNext(RegisterDeviceResultData value) {
            // The registration status is only written to the log, at error level, and does not
            // affect the flow.
            Timber.e(String.valueOf(value.isStatus()));
        }
    }

    private final class LoginObserver extends ErrorsObserver<SignResultData> {
        @Override public void onNext(@NonNull SignResultData signResultData) {
            onAuthSuccess(signResultData);
        }

        @Override protected void sessionExpired() {
            mView.showSessionExpired();
        }
    }
}

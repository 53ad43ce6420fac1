/*
 * Backs the navigation drawer. onStart shows the signed-in author's avatar, name and email from
 * PreferencesManager and requests the unread notification count, and each menu click forwards to
 * the matching view method. Changing the avatar runs in stages: onClickUpdateAvatar asks the view
 * for a file, onImageSelected uploads it with TransferFileAws, and a successful upload stores the
 * new path in the saved sign result, posts its file parameters to the server and refreshes the
 * avatar in the view. setDrawerView must be called before any of these, since they reach the view.
 */
package io.telvolin.android.presenter.drawer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.Analytics;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.aws.UploadTransferObserver;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.util.FileUtils;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.android.view.DrawerView;
import io.telvolin.domain.interactor.TransferFileAws;
import io.telvolin.domain.interactor.application.GetUnreadNotifications;
import io.telvolin.domain.interactor.application.SetAuthorAvatarFile;
import io.telvolin.domain.model.notifications.GetNotificationCountResultData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileData;
import io.telvolin.domain.model.profile.photo.SetAuthorAvatarFileResultData;
import io.telvolin.domain.model.sign.AuthorAvatar;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.telvolin.domain.model.sign.SignResultData;

import java.util.Map;

public class DrawerPresenter {

    @NonNull
    private DrawerView mDrawerView;
    /**
     * Runs on each onStart, and its count reaches the view through
     * CheckUnreadNotificationsObserver.
     */
    private GetUnreadNotifications mGetUnreadNotifications;

    @NonNull
    private TransferFileAws mTransferFileAws;

    @NonNull
    private SetAuthorAvatarFile mSetAuthorAvatarFile;

    public DrawerPresenter(@NonNull GetUnreadNotifications getUnreadNotifications,
            @NonNull TransferFileAws transferFileAws, @NonNull SetAuthorAvatarFile setAuthorAvatarFile) {
        mGetUnreadNotifications = getUnreadNotifications;
        mTransferFileAws = transferFileAws;
        mSetAuthorAvatarFile = setAuthorAvatarFile;
    }

    public void onClickUpdateAvatar() {
        mDrawerView.showAttachFile();
    }

    public void onImageSelected(@Nullable String imagePath) {
        // A null path starts no upload and leaves the avatar unchanged.
        if (imagePath != null) {
            mTransferFileAws.upload(imagePath, FileUtils.generateAwsPrefixFileName(-1),
                    new PhotoUploadObserver());
        }
    }

    public void setDrawerView(@NonNull DrawerView view) {
        mDrawerView = view;
    }

    public void onNotificationClick() {
        mDrawerView.showNotifications();
    }

    public void onHelpClick() {
        mDrawerView.showHelp();
    }

    public void onPrivacyClick() {
        mDrawerView.showPrivacy();
    }

    public void onChangePasswordClick() {
        mDrawerView.showChangePassword();
    }

    public void onAgreementClick() {
        mDrawerView.showAgreement();
    }

    public void onSignOutClick() {
        mDrawerView.showSignOut();
    }

    public void onStart() {
        LoggedInAuthorData data = PreferencesManager.getInstance().getSignResult().getLoggedInAuthor();
        // With no logged-in author stored, the user fields are not shown, but the unread count is
        // still requested.
        if (data != null) {
            String avatarUrl = data.getAuthorAvatar().getAvatarFilePath();
            String fullName = FormatUtils.formatFullName(data.getFirstname(), data.getLastname());
            String email = data.getEmail();
            mDrawerView.showUserData(avatarUrl, fullName, email);
        }
        checkUnreadNotifications();
    }

    private void checkUnreadNotifications() {
        mGetUnreadNotifications.execute(new CheckUnreadNotificationsObserver());
    }

    private void sendUpdateOnServer(@NonNull String avatarUrl) {
        mSetAuthorAvatarFile.setData(prepareAvatarData(avatarUrl));
        mSetAuthorAvatarFile.execute(new SendServerObserver());
    }

    private void updateCurrentUserAvatar(@NonNull String avatarUrl) {
        // Order matters here. The saved sign result is updated first so later reads of
        // PreferencesManager see the new path; then the server is told, and then the view redraws.
        SignResultData resultData = PreferencesManager.getInstance().getSignResult();
        LoggedInAuthorData loggedInAuthorData = resultData.getLoggedInAuthor();
        AuthorAvatar avatar = loggedInAuthorData.getAuthorAvatar();
        // The avatar object is changed in place, and the modified chain is written back through
        // setSignResult.
        avatar.setAvatarFilePath(avatarUrl);
        loggedInAuthorData.setAuthorAvatar(avatar);
        resultData.setLoggedInAuthor(loggedInAuthorData);
        PreferencesManager.getInstance().setSignResult(resultData);
        sendUpdateOnServer(avatarUrl);
        mDrawerView.updateUserAvatar(avatarUrl);
    }

    private SetAuthorAvatarFileData prepareAvatarData(@NonNull String avatarUrl) {
        // The uploaded path is split into path, fileName, fileKey and extension; if the parser
        // returns null, the request is sent with none of them set.
        Map<String, String> map = FormatUtils.getImageParametersFromPath(avatarUrl);
        SetAuthorAvatarFileData data = new SetAuthorAvatarFileData();
        if (map != null) {
            data.setFilePath(map.get("path"));
            data.setFileName(map.get("fileName"));
            data.setFileKey(map.get("fileKey"));
            data.setFileExtension(map.get("extension"));
        }
        return data;
    }

    private class PhotoUploadObserver extends UploadTransferObserver {

        @Override
        public void onProgressChanged(long complete, long current) {
            // Called on every progress step, so the view is told repeatedly during one upload that
            // the avatar is uploading.
            super.onProgressChanged(complete, current);
            mDrawerView.showUploadingAvatar();
        }

        @Override
        public void onError(Exception ex) {
            super.onError(ex);
            // Upload failures are reported to analytics with the image media type, and the avatar
            // stays as it was.
            Analytics.sendEvent("mediaUploadAWSError",
                    new Analytics.AdditionalInfo("mediaType",
                            MediaType.getMediaTypeString(MediaType.IMAGE)));
        }

        @Override
        public void onSuccess(String path) {
            // The path given on success becomes the new avatar URL in preferences, on the server
            // and in the view.
            updateCurrentUserAvatar(path);
            Analytics.sendEvent("mediaUploadAWSProcess",
                    new Analytics.AdditionalInfo("mediaType",
                            MediaType.getMediaTypeString(MediaType.IMAGE)));
        }
    }

    private class CheckUnreadNotificationsObserver extends ErrorsObserver<GetNotificationCountResultData> {

        @Override
        public void onNext(GetNotificationCountResultData notificationCountResultData) {
            mDrawerView.showNotificationCount(notificationCountResultData.getUnreadCount());
        }
    }

    private class SendServerObserver extends ErrorsObserver<SetAuthorAvatarFileResultData> {

        @Override
        public void onNext(SetAuthorAvatarFileResultData data) {
            // nothing to do
        }

    }
}

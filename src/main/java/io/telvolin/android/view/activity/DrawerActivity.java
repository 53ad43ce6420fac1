/*
 * Base activity that wraps a subclass's layout and toolbar in a side drawer and acts as the
 * DrawerView for a DrawerPresenter. onCreate first restores any pending camera file path, then
 * inflates the layout from getLayoutId, builds the presenter with its three interactors, and
 * builds the drawer. Drawer item clicks go to presenter methods, and the DrawerView callbacks
 * navigate through DrawerNavigator and then close the drawer. Changing the avatar runs as a chain:
 * AttachDialog offers camera or gallery, permissions are requested when missing, the image is
 * cropped with UCrop, and the cropped path goes to the presenter. mDrawer is assigned only at the
 * end of onCreate.
 */
package io.telvolin.android.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.yalantis.ucrop.UCrop;

import io.telvolin.android.R;
import io.telvolin.android.app.Analytics;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.navigation.DrawerNavigator;
import io.telvolin.android.presenter.drawer.DrawerPresenter;
import io.telvolin.android.util.DeviceUtils;
import io.telvolin.android.util.DrwrAvatarHelper;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.android.util.ImageUtils;
import io.telvolin.android.util.IntentFactory;
import io.telvolin.android.util.PermissionUtils;
import io.telvolin.android.view.DrawerView;
import io.telvolin.android.view.dialog.AttachDialog;
import io.telvolin.data.amazon.AmazonServiceProvider;
import io.telvolin.data.database.RealmManager;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.TransferFileAws;
import io.telvolin.domain.interactor.application.GetUnreadNotifications;
import io.telvolin.domain.interactor.application.SetAuthorAvatarFile;
import io.telvolin.domain.model.sign.LoggedInAuthorData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Activity that should using for activities with drawer menu
 */
public abstract class DrawerActivity extends AppCompatActivity implements DrawerView, AttachDialog.OnAttachSelectListener {

    /**
     * Checked before the camera is opened; if it is missing, it is requested under
     * REQ_FOR_PERMISSION_CAMERA and the camera opens from onRequestPermissionsResult.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    /**
     * Both storage permissions are requested together before the gallery picker opens, but
     * onRequestPermissionsResult looks only at the first grant result, which is the write
     * permission.
     */
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Codes passed to startActivityForResult and matched in onActivityResult to tell a gallery
     * pick from a camera shot.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 3;
    private static final int REQUEST_PICK_IMAGE = 4;
    /**
     * Codes passed to requestPermissions and matched in onRequestPermissionsResult, so that a
     * grant resumes the action that needed it.
     */
    private static final int REQ_FOR_PERMISSION_CAMERA = 1;
    private static final int REQ_FOR_PERMISSION_STORAGE = 2;
    /**
     * Bundle key under which mCurrentPhotoPath is saved, so the camera's file path survives if
     * this activity is recreated while the camera app is in front.
     */
    private static final String CURRENT_PHOTO_PATH = "currentPhotoPath";
    /**
     * Drawer item identifiers. NOTIFICATION also keys every badge update. DrawerItemActivity maps
     * these values to titles, and PRIVACY has a title there but no item in this drawer.
     */
    public static final int NOTIFICATION = 1;
    public static final int PRIVACY = 2;
    public static final int AGREEMENT = 3;
    public static final int HELP = 4;
    public static final int CHANGE_PASSWORD = 5;
    public static final int SEND_REPORT = 6;

    /**
     * Assigned at the end of onCreate. It is used for badges, closing, header lookup and saved
     * state.
     */
    private Drawer mDrawer;
    /**
     * Receives every drawer click and onStart, and gets the cropped image path from
     * onActivityResult.
     */
    private DrawerPresenter mDrawerPresenter;
    private DrawerNavigator mDrawerNavigator;
    /**
     * Set in dispatchTakePictureIntent just before the camera starts, kept in the saved state, and
     * read when REQUEST_IMAGE_CAPTURE returns.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so that a camera result arriving after recreation still
        // finds the file the camera wrote.
        if (savedInstanceState != null) mCurrentPhotoPath = savedInstanceState.getString(CURRENT_PHOTO_PATH);
        // The subclass layout must contain a Toolbar with id toolbar, because it is looked up next
        // and handed to both the action bar and the drawer.
        setContentView(getLayoutId());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Uses the subclass title, or the app name when getToolbarTitle returns null.
            getSupportActionBar().setTitle(getToolbarTitle() != null ? getToolbarTitle() : getString(R.string.app_name));
        }
        // The unread-notifications and avatar-file interactors work on the io scheduler and
        // deliver on the main thread. The transfer interactor takes the shared Amazon transfer
        // utility and S3 client built for this context.
        mDrawerPresenter = new DrawerPresenter(
                new GetUnreadNotifications(
                        RepositoryProvider.provideApplicationRepository(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                new TransferFileAws(
                        AmazonServiceProvider.getInstance()
                                .getTransferUtility(this),
                        AmazonServiceProvider.getInstance()
                                .getS3Client(this)),
                new SetAuthorAvatarFile(RepositoryProvider.provideApplicationRepository(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread()));
        // Hands this activity to the presenter as its DrawerView, so the presenter's results
        // arrive through the view methods below.
        mDrawerPresenter.setDrawerView(this);
        mDrawerNavigator = new DrawerNavigator(this);
        // withSelectedItem(-1) starts with no item highlighted. Items appear in the order they are
        // added: notifications, agreement, help, change password, and then the report item when it
        // is enabled.
        DrawerBuilder drawerBuilder = new DrawerBuilder()
                .withActivity(this)
                .withHeader(R.layout.drawer_header)
                .withHeaderDivider(true)
                .withStickyHeaderShadow(true)
                .withToolbar(toolbar)
                .withFullscreen(false)
                .withCloseOnClick(true)
                .withSliderBackgroundColorRes(R.color.primary)
                .withSelectedItem(-1)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withIdentifier(NOTIFICATION)
                                .withName(R.string.drwr_notification)
                                .withIcon(R.drawable.ic_notifications)
                                .withSelectedIcon(R.drawable.ic_notifications_selected)
                                .withTextColorRes(R.color.white)
                                .withSelectedTextColorRes(R.color.accent)
                                .withSelectedColorRes(R.color.primary)
                                .withBadgeStyle(getBadgeStyle())
                                .withBadge(new StringHolder(null))
                                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                    // After forwarding the click, the badge is cleared; a
                                    // StringHolder with null text is the same empty badge that
                                    // showNotificationCount uses for a count of zero.
                                    onNotification();
                                    mDrawer.updateBadge(NOTIFICATION, new StringHolder(null));
                                    // Returning true marks the click as consumed, so the library
                                    // does not close the drawer itself. The show callbacks close
                                    // it through onItemClicked.
                                    return true;
                                }))
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withIdentifier(AGREEMENT)
                                .withName(R.string.drwr_agreement)
                                .withIcon(R.drawable.ic_agreement)
                                .withSelectedIcon(R.drawable.ic_agreement_selected)
                                .withTextColorRes(R.color.white)
                                .withSelectedTextColorRes(R.color.accent)
                                .withSelectedColorRes(R.color.primary)
                                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                    onAgreement();
                                    return true;
                                }))
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withIdentifier(HELP)
                                .withName(R.string.drwr_help)
                                .withIcon(R.drawable.ic_help)
                                .withSelectedIcon(R.drawable.ic_help_selected)
                                .withTextColorRes(R.color.white)
                                .withSelectedTextColorRes(R.color.accent)
                                .withSelectedColorRes(R.color.primary)
                                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                    onHelp();
                                    return true;
                                }))
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withIdentifier(CHANGE_PASSWORD)
                                .withName(R.string.drwr_change_password)
                                .withIcon(R.drawable.ic_lock)
                                .withSelectedIcon(R.drawable.ic_lock_selected)
                                .withTextColorRes(R.color.white)
                                .withSelectedTextColorRes(R.color.accent)
                                .withSelectedColorRes(R.color.primary)
                                .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                    onChangePassword();
                                    return true;
                                }));
        // The report item is added only when a signed-in author exists and has debug options
        // switched on. The check runs once here, so a change shows only when the activity is next
        // created.
        LoggedInAuthorData loggedInAuthor = PreferencesManager.getInstance().getSignResult().getLoggedInAuthor();
        if (loggedInAuthor != null
                && loggedInAuthor.isShowDebugOptions()) {
            drawerBuilder.addDrawerItems(
                    new PrimaryDrawerItem()
                            .withIdentifier(SEND_REPORT)
                            .withName(R.string.drwr_send_report)
                            .withIcon(R.drawable.ic_send)
                            .withSelectedIcon(R.drawable.ic_send_selected)
                            .withTextColorRes(R.color.white)
                            .withSelectedTextColorRes(R.color.accent)
                            .withSelectedColorRes(R.color.primary)
                            .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                                // Unlike the other items, this click result is whatever the log
                                // upload returns, so the library's closing behaviour follows that
                                // value.
                                return onSendLogsClick();
                            }));
        }
        // Sign out is a sticky footer item, outside the scrolling list. It is built from
        // getQuitDrawerItem so its row keeps the primary background.
        drawerBuilder.addStickyDrawerItems(
                getQuitDrawerItem()
                        .withName(R.string.drwr_sign_out)
                        .withIcon(R.drawable.ic_logout)
                        .withSelectedIcon(R.drawable.ic_logout_selected)
                        .withTextColorRes(R.color.white)
                        .withSelectedTextColorRes(R.color.accent)
                        .withSelectedColorRes(R.color.primary)
                        .withOnDrawerItemClickListener((view, position, drawerItem) -> {
                            onSignOut();
                            return true;
                        }))
                .withStickyFooterShadow(false)
                .withSavedInstance(savedInstanceState);
        // From this point mDrawer is non-null. Nothing earlier in onCreate may use it, except the
        // click lambdas, which only run later.
        mDrawer = drawerBuilder.build();
    }

    private boolean onSendLogsClick() {
        // Uploads the log file through Analytics with the flag set to true, and passes its boolean
        // back as the drawer click result.
        return Analytics.sendLogFileToFirebase(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded on every start, not only the first, so the presenter can refresh data such as
        // the unread count each time the screen returns.
        mDrawerPresenter.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The camera path is saved first, even when it is null. The drawer then adds its own state
        // to the same bundle before the framework saves the rest.
        outState.putString(CURRENT_PHOTO_PATH, mCurrentPhotoPath);
        super.onSaveInstanceState(mDrawer.saveInstanceState(outState));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        if (mDrawer.isDrawerOpen()) {
            mDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the picker returns a list of file paths, and only the first is used,
        // matching the one-photo limit set in dispatchChoosePictureIntent. An empty list leaves
        // photoUri null, so nothing is cropped. Any exception, including one from a null intent,
        // is printed and dropped.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri photoUri = null;
            try {
                ArrayList<String> images = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (!images.isEmpty()) {
                    File attachedFile = new File(images.get(0));
                    photoUri = Uri.fromFile(attachedFile);
                }
                if (photoUri != null) {
                    // Sends the picked file to ImageUtils.crop. The cropped image comes back later
                    // as the UCrop.REQUEST_CROP branch below.
                    ImageUtils.crop(this, photoUri, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // Camera result: the photo was written to the path chosen in
            // dispatchTakePictureIntent, and that file goes to the same crop step as a gallery
            // pick.
            File attachedFileExternal = new File(this.mCurrentPhotoPath);
            Uri photoUri = Uri.fromFile(attachedFileExternal);
            if (photoUri != null) {
                ImageUtils.crop(this, photoUri, true);
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Crop result: the output Uri is turned into a file path, and the presenter gets that
            // path.
            Uri resultUri = UCrop.getOutput(data);
            String resultImagePath = FormatUtils.getImagePathFromURI(this, resultUri);
            mDrawerPresenter.onImageSelected(resultImagePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_FOR_PERMISSION_CAMERA:
                // If the camera is granted, go straight on to the camera. A denial ends the flow
                // silently.
                if (PermissionUtils.isGranted(grantResults)) {
                    dispatchTakePictureIntent();
                }
                break;
            case REQ_FOR_PERMISSION_STORAGE:
                // Only the first result, the write permission, decides whether the gallery opens.
                // An empty array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchChoosePictureIntent();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserData(@Nullable String avatarUrl, @Nullable String username, @Nullable String email) {
        // Fills the account header inside the drawer with the avatar, name, email and app version.
        // A null name or email is set as empty text and its view is hidden, so it takes no space.
        View header = getHeader();
        ViewGroup avatarPanel = header.findViewById(R.id.drwr_header_avatar_panel);
        TextView usernameView = header.findViewById(R.id.drwr_header_username);
        TextView emailView = header.findViewById(R.id.drwr_header_mail);
        TextView appVersion = header.findViewById(R.id.drwr_app_version);

        DrwrAvatarHelper.setAvatar(this, header, avatarUrl);
        usernameView.setText(username != null ? username : "");
        emailView.setText(email != null ? email : "");
        appVersion.setText(DeviceUtils.getAppVersion());

        usernameView.setVisibility(username != null ? View.VISIBLE : View.GONE);
        emailView.setVisibility(email != null ? View.VISIBLE : View.GONE);

        // Each tap on the avatar panel asks the presenter to start an avatar update, which leads
        // back to showAttachFile.
        RxView.clicks(avatarPanel)
                .doOnNext(ignored -> mDrawerPresenter.onClickUpdateAvatar())
                .subscribe();
    }

    @Override
    public void showUploadingAvatar() {
        // Shows progress on the header avatar while the new image uploads; updateUserAvatar later
        // replaces it.
        DrwrAvatarHelper.showProgress(getHeader());
    }

    @Override
    public void updateUserAvatar(@Nullable String avatarUrl) {
        // Same avatar helper as showUserData, but with an extra true argument.
        DrwrAvatarHelper.setAvatar(this, getHeader(), avatarUrl, true);
    }

    @Override
    public void showAttachFile() {
        AttachDialog attachDialog = AttachDialog.newInstance();
        // The listener is set before show, so the camera or gallery choice made in the dialog
        // reaches onTakePhoto or onChoosePhoto here.
        attachDialog.setOnAttachSelectListener(this);
        attachDialog.show(getSupportFragmentManager(), AttachDialog.class.getSimpleName());
    }

    @Override
    public void showNotificationCount(int count) {
        // A positive count shows as text, so 3 displays "3". A count of zero or below clears the
        // badge instead of showing "0".
        mDrawer.updateBadge(NOTIFICATION, count > 0 ? new StringHolder(String.valueOf(count))
                : new StringHolder(null));
    }

    @Override
    public void showNotifications() {
        // Each navigation callback opens its screen through DrawerNavigator and then calls
        // onItemClicked, which closes the drawer by default.
        mDrawerNavigator.showNotification();
        onItemClicked();
    }

    @Override
    public void showHelp() {
        mDrawerNavigator.showHelp();
        onItemClicked();
    }

    @Override
    public void showPrivacy() {
        mDrawerNavigator.showPrivacy();
        onItemClicked();
    }

    @Override
    public void showAgreement() {
        mDrawerNavigator.showAgreement();
        onItemClicked();
    }

    @Override
    public void showChangePassword() {
        mDrawerNavigator.showChangePassword();
        onItemClicked();
    }

    @Override
    public void showSignOut() {
        // Clears stored data and finishes this activity before the drawer is closed.
        logout();
        onItemClicked();
    }

    /**
     * requestPermissions needs API 23, hence the annotation. With permission already held the
     * camera opens at once; otherwise it opens from the grant in onRequestPermissionsResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onTakePhoto() {
        boolean permissionsGranted = PermissionUtils.isGranted(this, CAMERA_PERMISSIONS);
        if (permissionsGranted) dispatchTakePictureIntent();
        else requestPermissions(CAMERA_PERMISSIONS, REQ_FOR_PERMISSION_CAMERA);
    }

    /**
     * Same pattern as onTakePhoto, but for the storage pair and the gallery picker.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onChoosePhoto() {
        boolean permissionsGranted = PermissionUtils.isGranted(this, STORAGE_PERMISSIONS);
        if (permissionsGranted) dispatchChoosePictureIntent();
        else requestPermissions(STORAGE_PERMISSIONS, REQ_FOR_PERMISSION_STORAGE);
    }

    /**
     * Subclass layout; it must include the Toolbar with id toolbar that onCreate looks up.
     */
    protected abstract
    @LayoutRes
    int getLayoutId();

    /**
     * Returning null makes onCreate show the app name instead.
     */
    @Nullable
    protected abstract String getToolbarTitle();

    public void bindToolbar(@NonNull Toolbar toolbar) {
        // Moves the drawer to another toolbar; the true argument asks the drawer to recreate its
        // action bar toggle for it.
        mDrawer.setToolbar(this, toolbar, true);
    }

    protected final void hideDrawer() {
        mDrawer.closeDrawer();
    }

    /**
     * onHelp, onNotification and onSignOut are protected so subclasses can override the click
     * handling. onChangePassword and onAgreement are private and always go to the presenter.
     */
    protected void onHelp() {
        mDrawerPresenter.onHelpClick();
    }

    private void onChangePassword() {
        mDrawerPresenter.onChangePasswordClick();
    }

    private void onAgreement() {
        mDrawerPresenter.onAgreementClick();
    }

    protected void onNotification() {
        mDrawerPresenter.onNotificationClick();
    }

    protected void onSignOut() {
        mDrawerPresenter.onSignOutClick();
    }

    /**
     * Hook called after every navigation callback; by default it just closes the drawer.
     */
    protected void onItemClicked() {
        hideDrawer();
    }

    private BadgeStyle getBadgeStyle() {
        // Notification badge drawn on the bg_drawer_notification drawable with white text; the two
        // zero arguments give no explicit colours.
        return new BadgeStyle(R.drawable.bg_drawer_notification, 0, 0, Color.WHITE);
    }

    private PrimaryDrawerItem getQuitDrawerItem() {
        // Anonymous subclass that repaints the row with the primary colour after the library binds
        // it, so the sticky footer matches the slider background.
        return new PrimaryDrawerItem() {
            @Override
            public void bindView(AbstractBadgeableDrawerItem.ViewHolder viewHolder, List payloads) {
                super.bindView(viewHolder, payloads);
                viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.primary));
            }
        };
    }

    private void dispatchTakePictureIntent() {
        try {
            // IntentFactory returns the camera intent paired with the file path for the photo. The
            // path is stored before the camera starts, so onActivityResult and the saved state can
            // read it. A null pair or intent means the camera is not launched.
            Pair<Intent, String> intentPair = IntentFactory.dispatchTakePictureIntent(this);
            if (intentPair != null && intentPair.first != null) {
                mCurrentPhotoPath = intentPair.second;
                startActivityForResult(intentPair.first, REQUEST_IMAGE_CAPTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchChoosePictureIntent() {
        try {
            // Single-photo gallery picker, with no camera tile and no preview. Its result returns
            // under REQUEST_PICK_IMAGE.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setPreviewEnabled(false)
                    .start(this, REQUEST_PICK_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getHeader() {
        // The account header view inside the drawer header; every header update looks up its child
        // views from here.
        return mDrawer.getHeader().findViewById(R.id.material_drawer_account_header);
    }

    public void logout() {
        // Wipes the preferences and the Realm database, finishes this activity, and opens login
        // without the agreement step.
        PreferencesManager.getInstance().clear();
        RealmManager.getInstance().clear();
        finish();
        startActivity(LoginActivity.create(this, false));
    }

}

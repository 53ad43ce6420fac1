/*
 * Hosts a single drawer destination, chosen by an int identifier carried in the launch intent.
 * onCreate sets up a toolbar whose navigation icon closes the screen, creates the navigator and
 * presenter, and hands the intent to the presenter. The presenter answers through the
 * DrawerItemView callbacks: showTitle picks a title from the identifier, and the show methods
 * forward to DrawerItemNavigator to display the matching content.
 */
package io.telvolin.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;

import io.telvolin.android.R;
import io.telvolin.android.navigation.DrawerItemNavigator;
import io.telvolin.android.presenter.DrawerItemPresenter;
import io.telvolin.android.view.DrawerItemView;

public class DrawerItemActivity extends AppCompatActivity implements DrawerItemView {

    /**
     * Intent extra that holds the identifier, with values taken from DrawerActivity's constants
     * such as NOTIFICATION.
     */
    public static final String DRAWER_ITEM_EXTRA = "drawerItem";
    private Toolbar mToolbar;
    private DrawerItemNavigator mNavigator;
    private DrawerItemPresenter mPresenter;

    /**
     * Only builds the intent; the caller must start it.
     */
    public static Intent show(Context context, int drawerItemIdentifier) {
        Intent intent = new Intent(context, DrawerItemActivity.class);
        intent.putExtra(DRAWER_ITEM_EXTRA, drawerItemIdentifier);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_drawer_item);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up button uses the ic_home icon, and the action bar's own title display is
            // turned off.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_home);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Tapping the toolbar's navigation icon finishes the activity and returns to the screen
        // below.
        RxToolbar.navigationClicks(mToolbar)
                .doOnNext(ignored -> finish())
                .subscribe();

        mNavigator = new DrawerItemNavigator(this);
        mPresenter = new DrawerItemPresenter();
        mPresenter.setView(this);

        // The presenter reads the intent and decides which view callbacks to make.
        if (getIntent() != null) {
            mPresenter.dispatchCreate(getIntent());
        }
    }

    /**
     * Public so shown content can hide the toolbar, for example to use the whole screen.
     */
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void showTitle(int drawerItemIdentifier) {
        mToolbar.setTitle(getTitle(drawerItemIdentifier));
    }

    @Override
    public void showNotifications() {
        mNavigator.showNotifications();
    }

    @Override
    public void showPrivacy() {
        mNavigator.showPrivacy();
    }

    @Override
    public void showAgreement() {
        mNavigator.showAgreement();
    }

    @Override
    public void showHelp() {
        mNavigator.showHelp();
    }

    @Override
    public void showChangePassword() {
        mNavigator.showChangePassword();
    }

    @Override
    public void showError() {
        mNavigator.showError();
    }

    /**
     * Maps an identifier to a title string. HELP (4) has no case, so it and any unknown value,
     * such as 0, fall to the app name.
     */
    private @StringRes
    int getTitle(int drawerItemIdentifier) {
        switch (drawerItemIdentifier) {
            case DrawerActivity.NOTIFICATION:
                return R.string.drwr_notification;
            case DrawerActivity.PRIVACY:
                return R.string.drwr_privacy;
            case DrawerActivity.AGREEMENT:
                return R.string.drwr_agreement;
            case DrawerActivity.CHANGE_PASSWORD:
                return R.string.drwr_change_password;
            default:
                return R.string.app_name;
        }
    }
}

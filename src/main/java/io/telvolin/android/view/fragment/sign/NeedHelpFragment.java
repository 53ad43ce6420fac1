/*
 * Runs the help form of the sign-in flow: phone, email and message fields plus a send button,
 * driven by a NeedHelpPresenter. SignFragment builds a SendHelpMessage use case and hands it to
 * the presenter. Once the view exists, the presenter gets this fragment and the field error texts.
 * While the fragment is resumed, field edits and button clicks go to the presenter, which answers
 * through the show methods here. exit pops this screen from the sign-in back stack inside
 * LoginActivity and otherwise finishes the activity.
 */
package io.telvolin.android.view.fragment.sign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.presenter.sign.NeedHelpPresenter;
import io.telvolin.android.view.NeedHelpView;
import io.telvolin.android.view.activity.DrawerItemActivity;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.InputView;
import io.telvolin.domain.interactor.sign.SendHelpMessage;
import io.telvolin.domain.interactor.sign.SignUseCase;
import io.telvolin.domain.repository.SignRepository;
import io.reactivex.Scheduler;

/**
 * Need help: the member's phone, email and message go to the app's support.
 */
public class NeedHelpFragment extends SignFragment<NeedHelpPresenter> implements NeedHelpView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivPhone)
    InputView mPhone;
    @BindView(R.id.ivEmail)
    InputView mEmail;
    @BindView(R.id.ivMessage)
    InputView mMessage;
    @BindView(R.id.btnSend)
    HatchTankButton mSendButton;

    public static NeedHelpFragment newInstance() {
        return new NeedHelpFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_need_help;
    }

    @NonNull
    @Override
    protected NeedHelpPresenter newPresenter() {
        // The cast holds because createUseCase below returns a SendHelpMessage, and
        // SignFragment.onCreate calls createUseCase before newPresenter.
        return new NeedHelpPresenter((SendHelpMessage) mSignUseCase);
    }

    @NonNull
    @Override
    protected SignUseCase createUseCase(@NonNull SignRepository signRepository, @NonNull Scheduler subscribeOnScheduler, @NonNull Scheduler observeOnScheduler) {
        return new SendHelpMessage(signRepository, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setNavigationOnClickListener(v -> exit());
        // Inside a DrawerItemActivity the activity's own toolbar is hidden, so only this screen's
        // toolbar shows.
        if (getActivity() instanceof DrawerItemActivity) {
            ((DrawerItemActivity) getActivity()).hideToolbar();
        }
        mPresenter.setView(this);
        mPresenter.setFieldErrors(getResources().getStringArray(R.array.need_help_field_errors));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners live only between onResume and onPause, so text changes made while paused are
        // not reported to the presenter.
        mPhone.onResume(mPresenter::onPhoneChanged);
        mEmail.onResume(mPresenter::onMailChanged);
        mMessage.onResume(mPresenter::onMessageChanged);
        mSendButton.onResume(mPresenter::onClickSendMessage);
        // Runs after the listeners are set, so any field text the presenter sets in response is
        // reported back to it.
        mPresenter.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPhone.onPause();
        mEmail.onPause();
        mMessage.onPause();
        mSendButton.onPause();
        mPresenter.dispatchPause();
    }

    @Override
    public void showEmail(@Nullable String email) {
        mEmail.setText(email);
    }

    @Override
    public void showMessage(@Nullable String text) {
        mMessage.setText(text);
    }

    @Override
    public void showPhone(@Nullable String phone) {
        mPhone.setText(phone);
    }

    @Override
    public void showAllFieldFilled(boolean filled) {
        mSendButton.setIsAvailable(filled);
    }

    /**
     * A sent message is cleared and the screen closes when the dialog is confirmed.
     */
    @Override
    public void showSendStatus(boolean isSuccess) {
        // The dialog needs an activity. When the fragment is detached, the result is dropped and
        // the message is not cleared.
        if (getActivity() == null) return;
        if (isSuccess) {
            mPresenter.cleanMessage();
        }
        new MaterialDialog.Builder(getActivity())
                .content(isSuccess ? R.string.need_help_send_ok : R.string.need_help_send_fail)
                .positiveText(android.R.string.ok)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // The dialog cannot be cancelled, so OK is the only way to close it. After a
                    // failure it only closes, and the form keeps what was typed.
                    if (isSuccess) {
                        exit();
                    }
                })
                .show();
    }

    @Override
    public void exit() {
        // Inside LoginActivity, pops the entry named by this class from the sign-in back stack.
        // Elsewhere there is no such stack, so the hosting activity is finished instead.
        if (getLoginNavigator() != null) {
            getLoginNavigator().popBackStack(NeedHelpFragment.class.getName());
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) activity.finish();
        }
    }
}

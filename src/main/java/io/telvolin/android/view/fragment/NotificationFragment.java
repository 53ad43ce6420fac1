/*
 * Lists the member's notifications in a RecyclerView filled by the presenter. A tap on a row goes
 * to the presenter, which marks the message as read through its second interactor and calls
 * showResponseComments to open the thread from the notification. The presenter is created with the
 * view and destroyed when the view goes.
 */
package io.telvolin.android.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.telvolin.android.R;
import io.telvolin.android.presenter.drawer.NotificationPresenter;
import io.telvolin.android.view.NotificationView;
import io.telvolin.android.view.activity.CommentActivity;
import io.telvolin.android.view.adapter.NotificationAdapter;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.application.GetNotifications;
import io.telvolin.domain.interactor.application.UpdateMessageAsRead;
import io.telvolin.domain.model.notifications.ACListData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The member's notifications; a tap opens the thread it is about.
 */
public class NotificationFragment extends BaseFragment implements NotificationView {

    private NotificationPresenter mPresenter;
    private NotificationAdapter mAdapter;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The fr_list layout's root must be a RecyclerView; otherwise this cast fails.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fr_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mPresenter = new NotificationPresenter(
                new GetNotifications(RepositoryProvider.provideApplicationRepository(), Schedulers.io(), AndroidSchedulers.mainThread()),
                new UpdateMessageAsRead(RepositoryProvider.provideApplicationRepository(), Schedulers.io(), AndroidSchedulers.mainThread()));
        // Row taps go straight to the presenter, which answers through showResponseComments.
        mAdapter = new NotificationAdapter(mPresenter::onNotificationClick);
        list.setAdapter(mAdapter);
        // The view is attached before dispatchCreate so that the loaded notifications can reach
        // showNotifications.
        mPresenter.setView(this);
        mPresenter.dispatchCreate();
        return list;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released together with the view, so that it stops delivering to a
        // destroyed view.
        mPresenter.dispatchDestroy();
        super.onDestroyView();
    }

    @Override
    public void showNotifications(@NonNull List<ACListData> notifications) {
        mAdapter.setItems(notifications);
    }

    @Override
    public void showResponseComments(int topicId, int threadId) {
        // The presenter may answer after the fragment has left its activity; in that case nothing
        // is opened.
        if (getActivity() != null) {
            startActivity(CommentActivity.createFromNotification(getActivity(), topicId, threadId));
        }
    }
}

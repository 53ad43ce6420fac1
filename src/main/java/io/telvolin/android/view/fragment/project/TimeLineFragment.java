/*
 * Shows the project timeline in a RecyclerView whose adapter belongs to the fragment and outlives
 * each view. The presenter loads the items through GetTimeline and delivers them to showTimeline.
 * update reruns that load, and the presenter is destroyed along with the view.
 */
package io.telvolin.android.view.fragment.project;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.telvolin.android.R;
import io.telvolin.android.presenter.project.TimeLinePresenter;
import io.telvolin.android.view.TimeLineView;
import io.telvolin.android.view.UpdatableView;
import io.telvolin.android.view.adapter.TimelineAdapter;
import io.telvolin.android.view.fragment.BaseFragment;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.project.GetTimeline;
import io.telvolin.domain.model.project.timeline.TimelineItemData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The project's timeline: the posts of the project's team, newest first.
 */
public class TimeLineFragment extends BaseFragment implements TimeLineView, UpdatableView {

    private TimeLinePresenter mPresenter;
    /**
     * The adapter is created with the fragment, so a recreated view reuses it along with its
     * current items.
     */
    private final TimelineAdapter mAdapter = new TimelineAdapter();

    public static TimeLineFragment newInstance() {
        return new TimeLineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The fr_list layout's root must be a RecyclerView; otherwise this cast fails.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fr_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(mAdapter);
        mPresenter = new TimeLinePresenter(new GetTimeline(RepositoryProvider.provideProjectRepository(),
                Schedulers.io(), AndroidSchedulers.mainThread()));
        // The view is attached before dispatchCreate so that the loaded items can reach
        // showTimeline.
        mPresenter.setView(this);
        mPresenter.dispatchCreate();
        return list;
    }

    /**
     * Reloads the posts, as when the member comes back to the main screen.
     */
    @Override
    public void update() {
        // The load runs again, and the adapter's items are then replaced in showTimeline.
        mPresenter.dispatchCreate();
    }

    @Override
    public void onDestroyView() {
        // The presenter stops with the view, while the adapter field is kept.
        mPresenter.dispatchDestroy();
        super.onDestroyView();
    }

    @Override
    public void showTimeline(@Nullable List<TimelineItemData> items) {
        // A null list is passed to the adapter as it is.
        mAdapter.setItems(items);
    }
}

/*
 * Lists the project's discussions, each as a GroupActivityView with its topics. Topic taps go to
 * the presenter, which either opens the topic's threads or asks for the parent-topic alert. The
 * first time the list arrives with any topics, their ids go to a QuestionManager that saves the
 * questions, and its callbacks show the progress line above the list. update reloads the list;
 * dispatchDestroy ends the presenter's work when the view goes.
 */
package io.telvolin.android.view.fragment.project;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.telvolin.android.R;
import io.telvolin.android.app.QuestionManager;
import io.telvolin.android.presenter.project.ActivityListPresenter;
import io.telvolin.android.view.ActivityListView;
import io.telvolin.android.view.UpdatableView;
import io.telvolin.android.view.activity.ThreadsActivity;
import io.telvolin.android.view.fragment.BaseFragment;
import io.telvolin.android.widget.GroupActivityView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.project.GetActivities;
import io.telvolin.domain.model.project.activities.DiscussionData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's discussions with their topics. Once the topics are known, their questions and
 * files are fetched for use offline, with the progress shown above the list.
 */
public class ActivityListFragment extends BaseFragment implements ActivityListView, UpdatableView {

    private ActivityListPresenter mPresenter;
    private LinearLayout mList;
    private TextView mSyncStatus;
    @Nullable
    private QuestionManager mQuestionManager;

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_activity_list, container, false);
        mList = view.findViewById(R.id.activityList);
        mSyncStatus = view.findViewById(R.id.tvSyncStatus);
        mPresenter = new ActivityListPresenter(
                new GetActivities(RepositoryProvider.provideProjectRepository(), Schedulers.io(), AndroidSchedulers.mainThread()),
                getString(R.string.activity_parent_topic_alert));
        mPresenter.setView(this);
        mPresenter.dispatchCreate();
        return view;
    }

    /**
     * Reloads the discussions, as when the member comes back to the main screen.
     */
    @Override
    public void update() {
        // The load runs again, and showActivityList then redraws the whole list.
        mPresenter.dispatchCreate();
    }

    @Override
    public void onDestroyView() {
        mPresenter.dispatchDestroy();
        super.onDestroyView();
    }

    @Override
    public void showActivityList(@NonNull List<DiscussionData> discussions) {
        // Earlier groups are removed, so a reload does not stack a second copy.
        mList.removeAllViews();
        List<Integer> topicIds = new ArrayList<>();
        for (DiscussionData discussion : discussions) {
            GroupActivityView group = new GroupActivityView(getContext());
            group.setDiscussion(discussion, mPresenter::onTopicClick);
            mList.addView(group);
            // Ids are collected across all discussions in order, and duplicates are kept.
            for (TopicData topic : discussion.getTopics().getTopics()) {
                topicIds.add(topic.getTopicId());
            }
        }
        if (mQuestionManager == null && !topicIds.isEmpty()) {
            syncQuestions(topicIds);
        }
    }

    private void syncQuestions(@NonNull List<Integer> topicIds) {
        mQuestionManager = new QuestionManager(topicIds);
        mQuestionManager.setOnSynchProjectStart(count -> showSyncStatus(getString(R.string.sync_start, count)));
        mQuestionManager.setOnSynchProjectProgress((count, saved) ->
                showSyncStatus(getString(R.string.sync_progress, Math.min(saved, count), count)));
        // Both the project end and the full synchronization hide the progress line.
        mQuestionManager.setOnSynchProjectEnd(() -> showSyncStatus(null));
        mQuestionManager.setOnSynchronized(count -> showSyncStatus(null));
        mQuestionManager.saveAllQuestions();
    }

    private void showSyncStatus(@Nullable String status) {
        // This guards against the status view not having been looked up yet.
        if (mSyncStatus == null) return;
        mSyncStatus.setText(status);
        // A null status clears the text and hides the line; any other text shows it.
        mSyncStatus.setVisibility(status != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectedTopic(@NonNull TopicData selectedTopic) {
        // Nothing opens if the fragment is no longer attached to an activity.
        if (getActivity() != null) startActivity(ThreadsActivity.create(getActivity(), selectedTopic));
    }

    @Override
    public void showNextTopic(String topicName, int topicId) {
        // The thread screen is opened by id only; topicName is not used.
        if (getActivity() != null) startActivity(ThreadsActivity.create(getActivity(), topicId));
    }

    @Override
    public void showBlockParentTopicAlert(@NonNull String message) {
        // No dialog is built once the fragment has no activity.
        if (getActivity() == null) return;
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }
}

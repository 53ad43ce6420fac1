/*
 * Presents one topic's response threads. dispatchCreate reads the topic and questions from the
 * arguments bundle, points the GetThreads use case at that topic and updates the title and respond
 * button. It then runs the use case twice, first from the cache and then from the server, and each
 * result replaces the view's thread list. Likes go through a separate DoLike use case that reports
 * to the caller's observer. Other methods pass the stored topic's ids to the view for navigation,
 * and several view updates print and swallow exceptions.
 */
package io.telvolin.android.presenter.threads;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.R;
import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.rx.RxDecor;
import io.telvolin.android.view.RespondView;
import io.telvolin.android.widget.LikeView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.DoLike;
import io.telvolin.domain.interactor.project.GetThreads;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.telvolin.domain.model.project.threads.DoLikeData;
import io.telvolin.domain.model.project.threads.GetThreadsData;
import io.telvolin.domain.model.project.threads.GetThreadsResultData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.sign.Project;

public class ThreadsPresenter
		extends BaseThreadsFragmentPresenter<RespondView, GetThreads> {

	/**
	 * Set by init or updateAfterResponse; onClickRespond, onCommentPanelClicked and
	 * checkForNextTopic dereference it, so they need one of those to have succeeded first.
	 */
	private TopicData mTopicData;
	private QuestionsResultData mQuestions;
	private int mTopicId;
	@NonNull private DoLike mDoLike;

	public ThreadsPresenter(
			@NonNull GetThreads getThreads,
			@NonNull DoLike doLike) {
		super(getThreads);
		mDoLike = doLike;
	}

	@Override public void dispatchCreate(@Nullable Bundle arguments) {
		// This catches failed casts of the bundle values and anything thrown during init; the
		// error is printed and the screen stays as it was.
		try {
			if (arguments != null) {
				init((TopicData)arguments.getSerializable("topic"),
						(QuestionsResultData) arguments.getSerializable("questions"));
			} else {
				mView.showUnexpectedError();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init(@Nullable TopicData topicData,
			@Nullable QuestionsResultData questions) {
		if (topicData != null) {

			mTopicId = topicData.getTopicId();

			mTopicData = topicData;
			mQuestions = questions;

			// The use case must hold the topic id before either execute call below.
			mUseCase.setData(new GetThreadsData(mTopicId));

			updateUI();

			// Both the cache run and the server run deliver to setThreads, which replaces the
			// whole list, so the later result is what stays shown.
			checkThreads();

			getThreads(false);

			// A question id of 0 means no specific question, as onClickRespond passes, so
			// auto-open needs both the flag and a non-zero id.
			if (topicData.isAutoOpenResponse() && topicData.getAutoOpenQuestionId() != 0) {
				mView.showNewQuestion(mTopicData.getTopicId(),mTopicData.getDiscussionId(), topicData.getAutoOpenQuestionId());
			}

		} else {
			mView.showUnexpectedError();
		}
	}

	/**
	 * Replaces topic and questions and refreshes title and button, but does not fetch threads.
	 * mTopicId keeps its earlier value. A null topic shows the unexpected error instead.
	 */
	public void updateAfterResponse(@Nullable TopicData topicData,
			@Nullable QuestionsResultData questions) {
		if (topicData == null) {
			mView.showUnexpectedError();
			return;
		}
		mTopicData = topicData;
		mQuestions = questions;

		// A later checkThreads or getThreads then loads threads for the new topic.
		mUseCase.setData(new GetThreadsData(topicData.getTopicId()));

		updateUI();
	}

	public void onClickRespond() {
		mView.showNewQuestion(mTopicData.getTopicId(), mTopicData.getDiscussionId(), 0);
	}

	public void checkThreads() {
		// The cache source here and the server source in getThreads select what the shared use
		// case runs.
		mUseCase.setSource(UseCase.SOURCE_CACHE);
		mUseCase.execute(new CheckThreadObserver());
	}

	public void getThreads(boolean showLoading) {
		mUseCase.setSource(UseCase.SOURCE_SERVER);
		// Passing null to RxDecor.loading when showLoading is false skips the loading indicator;
		// errors still go to the view.
		mUseCase.execute(new GetThreadsObserver(),
				RxDecor.loading(showLoading ? mView : null), RxDecor.error(mView));
	}

	public int getTopicId() {
		return mTopicId;
	}

	public void onCommentPanelClicked(int threadId) {
		mView.showResponseComments(mTopicData.getTopicId(), threadId);
	}

	public void onLikeClicked(final int id, final LikeView.LikeObserver likeObserver) {
		// The result goes straight to the caller's LikeObserver, so the presenter itself does not
		// update the view for likes.
		mDoLike.setDoLikeData(new DoLikeData(id));
		mDoLike.execute(likeObserver, RxDecor.loading(mView),
				RxDecor.error(mView));
	}

	private void setThreads(@NonNull GetThreadsResultData result) {
		try {
			// The view gets the stored topic and questions along with the threads, so mTopicData
			// must already be set.
			mView.showThreads(mTopicData, mQuestions, result.getThreads());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addThread(@NonNull ThreadData thread) {
		try {
			mView.addThread(thread);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateUI() {
		try {
			mView.showTitle(mTopicData.getTitle());
			mView.showRespondButton(isNeedShowRespondButton(),getButtonText());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Because || binds tighter than ?:, the condition is (isResponded || type == 4). For example,
	 * not responded with type 1 gives true; responded with isReplyMultiple false gives false.
	 */
	private boolean isNeedShowRespondButton() {
		boolean isResponded = mTopicData.isResponded();
		int topicResponseType = mTopicData.getTopicResponseType();
		boolean isReplyMultiple = mTopicData.isReplyMultiple();

		// Once responded (or response type 4), only topics allowing multiple replies keep the button
		return isResponded || topicResponseType == 4 ? isReplyMultiple : true;
	}

	private int getButtonText(){
		// Topics allowing multiple replies label the button as a new entry, and the rest as
		// respond.
		return mTopicData.isReplyMultiple() ? R.string.button_new_entry_text : R.string.button_respond_text;
	}

	public void checkForNextTopic(){
		Project project = PreferencesManager.getInstance().getSignResult().getProject();

		// A missing project is sent as project id 0.
		mView.showNextQuestion(project != null ? project.getProjectId() : 0,mTopicData.getTopicId(), mTopicData.getDiscussionId());
	}

	private class UpdateThreadObserver extends ErrorsObserver<ThreadData> {

		@Override public void onNext(@NonNull ThreadData thread) {
			addThread(thread);
		}

		@Override protected void sessionExpired() {
			mView.showSessionExpired();
		}
	}

	/**
	 * Handles the server run from getThreads; an expired session is reported to the view.
	 */
	private class GetThreadsObserver
			extends ErrorsObserver<GetThreadsResultData> {

		@Override public void onNext(@NonNull GetThreadsResultData result) {
			setThreads(result);
		}

		@Override protected void sessionExpired() {
			mView.showSessionExpired();
		}
	}

	/**
	 * Handles the cache run from checkThreads the same way as the server result.
	 */
	private class CheckThreadObserver
			extends ErrorsObserver<GetThreadsResultData> {

		@Override public void onNext(@NonNull GetThreadsResultData result) {
			setThreads(result);
		}

		@Override protected void sessionExpired() {
			mView.showSessionExpired();
		}
	}
}

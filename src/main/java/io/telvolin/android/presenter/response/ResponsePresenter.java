/*
 * Loads a topic's questions from the local cache, shows them, and records the user's answers until
 * they are sent as one response. create reads the topic, discussion and auto-open ids from the
 * arguments and runs GetQuestions with GetHeaderObserver. That observer hands the result to
 * obtainQuestions, which stores it in the inherited mQuestions, builds the response data and
 * renders the title, header and question list. Each widget callback passes the question id and
 * value to an inherited save method. onSendMessageClick then sends mQuestionResultValues and
 * mQuestionResultFiles with the stored topic and discussion ids.
 */
package io.telvolin.android.presenter.response;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.telvolin.android.app.Analytics;
import io.telvolin.android.app.ResponseManager;
import io.telvolin.android.model.ConstantSumData;
import io.telvolin.android.model.GridSelectedData;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.android.rx.ErrorsObserver;
import io.telvolin.android.util.DateUtils;
import io.telvolin.android.view.ResponseView;
import io.telvolin.domain.interactor.UseCase;
import io.telvolin.domain.interactor.project.GetQuestions;
import io.telvolin.domain.model.project.activities.GetQuestionsData;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.activities.QuestionsResultData;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponsePresenter extends BaseResponsePresenter<ResponseView> {

    @NonNull private GetQuestions mGetQuestions;
    private int mTopicId;
    private int mDiscussionId;
    /**
     * Zero means no question is opened automatically, and Bundle.getInt also returns zero when the
     * key is absent.
     */
    private int mAutoOpenQuestionId;

    /**
     * Positions in the Integer[] passed to onAddMediaClick and onAutoRespondQuestionAction, so
     * callers must fill the array in this order with at least six entries.
     */
    private static final int QUESTION_ID = 0;
    private static final int MEDIA_TYPE = 1;
    private static final int IMAGE_COUNT = 2;
    private static final int VIDEO_COUNT = 3;
    private static final int AUDIO_COUNT = 4;
    private static final int VIDEO_DURATION = 5;

    public ResponsePresenter(@NonNull ResponseView view, @NonNull GetQuestions getQuestions) {
        super(view);
        mGetQuestions = getQuestions;
    }

    @Override protected void create(@Nullable Bundle arguments) {
        // With null arguments every id stays at zero and no questions are requested, so the view
        // stays empty.
        if (arguments != null) {
            mTopicId = arguments.getInt("topicId");
            mDiscussionId = arguments.getInt("discussionId");
            mAutoOpenQuestionId = arguments.getInt("autoOpenQuestionId");
            getQuestionsFromCache(mTopicId);
        }
    }

    private void getQuestionsFromCache(int topicId) {
        mGetQuestions.setGetQuestionsData(new GetQuestionsData(topicId));
        // The cache source is set before execute, so the use case reads stored questions instead
        // of fetching them.
        mGetQuestions.setSource(UseCase.SOURCE_CACHE);
        mGetQuestions.execute(new GetHeaderObserver());
    }

    public void onTextBoxViewChanged(int id, String value) {
        saveTextBoxValue(id, value);
    }

    public void onDropDownItemSelected(int id,
                                       @Nullable QuestionOptionsData questionOptionsData) {
        saveDropDownValue(id, questionOptionsData);
    }

    public void onCheckBoxesSelected(int id,
                                     @Nullable List<QuestionOptionsData> optionsData) {
        saveCheckBoxValue(id, optionsData);
    }

    public void onRadiobuttonItemSelected(int id, @Nullable QuestionOptionsData questionOptionsData) {
        saveRadiobuttonValue(id, questionOptionsData);
    }

    public void onImageSelected(int id, @Nullable List<QuestionOptionsData> optionsData) {
        saveImageSelectedValue(id, optionsData);
    }

    public void onGridColumnsSelected(int id, @NonNull List<GridSelectedData> selectedData) {
        saveGridValue(id, selectedData);
    }

    public void onRankingSelected(int id, @NonNull List<QuestionOptionsData> selectedData) {
        saveRankingValue(id, selectedData);
    }

    public void onMadLibChanged(int id, @NonNull String newMadLibText) {
        saveMadLibValue(id, newMadLibText);
    }

    public void onConstantSumChanged(int id, List<ConstantSumData> data) {
        saveConstantSumValue(id, data);
    }

    public void onKanbanBoardChanged(int id, KanbanBoard board) {
        saveKanbanValues(id, board);
    }

    public void onScreenRecorded(int id, @NonNull List<AddMediaData> files) {
        addMediaFiles(id, files);
    }

    public int getTopicId() {
        return mTopicId;
    }

    /**
     * An array shorter than six entries throws here and is only printed by the catch, so neither
     * the picker nor the log line happens.
     */
    public void onAddMediaClick(Integer[] params) {
        try {
            mView.showMediaPicker(params[QUESTION_ID],
                    params[MEDIA_TYPE],
                    params[IMAGE_COUNT],
                    params[VIDEO_COUNT],
                    params[AUDIO_COUNT],
                    params[VIDEO_DURATION]);

            // Only the question id and media type are logged; the count and duration limits go to
            // the picker alone.
            Map<String, Object> params2send = new HashMap<>();
            params2send.put("questionId", params[QUESTION_ID]);
            params2send.put("mediaType", params[MEDIA_TYPE]);

            Analytics.logToFile("onAddMediaFileClick", params2send.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onMediaItemClicked(@NonNull List<AddMediaData> files, int position) {
         mView.showUploadMediaClicked(files, position);
    }

    public void onMediaAddedAction(int id, List<AddMediaData> files) {
        addMediaFiles(id, files);

        Analytics.logToFile("mediaFileAdded", files.toString());
    }

    /**
     * Unlike onAddMediaClick this has no try block, so a short params array throws out to the
     * caller.
     */
    public void onAutoRespondQuestionAction(Integer[] params) {
        mView.showAutoRespondQuestionAction(params[QUESTION_ID],
                params[MEDIA_TYPE],
                params[IMAGE_COUNT],
                params[VIDEO_COUNT],
                params[AUDIO_COUNT],
                params[VIDEO_DURATION]);

        Map<String, Object> params2send = new HashMap<>();
        params2send.put("questionId", params[QUESTION_ID]);
        params2send.put("mediaType", params[MEDIA_TYPE]);

        Analytics.logToFile("autoresponceMediaFiles", params2send.toString());
    }

    /**
     * A null or empty question list shows the unexpected-error screen, but only when a view is
     * attached.
     */
    private void obtainQuestions(QuestionsResultData resultData) {
        mQuestions = resultData.getQuestions();
        if (mQuestions != null && !mQuestions.isEmpty()) {
            // Any exception while building or rendering is only printed, so the view can be left
            // partly filled, for example with a title but no questions.
            try {
                createAddResponseData(mQuestions);
                // The screen title comes from the first question's topic title.
                mView.showTitle(mQuestions.get(0).getTopicTitle());
                mView.showHeader(mQuestions);
                showTopicQuestions(mQuestions);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mView != null){
            mView.showUnexpectedError();
        }
    }

    private void showTopicQuestions(List<QuestionsData> questions) {
        // The questions are collected into one list before the view gets them, so it receives them
        // in a single call.
        Observable.fromIterable(questions)
                .doOnError(error -> {
                    error.printStackTrace();
                    mView.showUnexpectedError();
                })
                .doOnNext(question -> {
                    question.setQuestionText(question.getQuestionText());
                }).toList().doOnSuccess(list -> {
            mView.showTopicQuestions(list);
            // Auto-open runs after showTopicQuestions, so the target question has already been
            // passed to the view.
            if (mAutoOpenQuestionId != 0) {
                mView.showAutoOpenQuestion(mAutoOpenQuestionId);
            }
        }).subscribe();
    }

    public void onSendMessageClick(boolean isThereInternet) throws Exception {
        // When offline, only the dialog is shown and nothing is sent or logged.
        if (!isThereInternet) {
            mView.showOfflineDialog();
            return;
        }
        // If sendResponse throws, the exception leaves this method before the progress dialog or
        // analytics run.
        new ResponseManager().sendResponse(mTopicId, mDiscussionId, mQuestionResultValues, mQuestionResultFiles, DateUtils.now());

        mView.showProgressDialog();

        // filesCount is the size of mQuestionResultFiles at send time, for example three attached
        // files give three.
        Analytics.sendEvent("responseSendingProcess", new Analytics.AdditionalInfo(
                "topicId", mTopicId).addInfo("discussionId", mDiscussionId).addInfo("filesCount", mQuestionResultFiles.size()));

        Analytics.logToFile("sendResponseClick", "ResultValues: " + mQuestionResultValues.toString() +
                "\nResultFiles: " + mQuestionResultFiles.toString());
    }

    /**
     * Receives the cached questions and shows the session-expired screen when the error handling
     * reports an expired session.
     */
    private class GetHeaderObserver extends ErrorsObserver<QuestionsResultData> {

        @Override public void onNext(@NonNull QuestionsResultData value) {
            obtainQuestions(value);
        }

        @Override protected void sessionExpired() {
            mView.showSessionExpired();
        }
    }
}

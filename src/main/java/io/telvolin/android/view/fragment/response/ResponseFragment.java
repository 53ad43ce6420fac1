/*
 * Response screen for one topic's questions. The presenter loads them through GetQuestions and
 * passes them back through the ResponseView callbacks, while QuestionsView reports each kind of
 * answer input to the matching presenter method. Setup runs in two steps: onCreate builds the
 * progress dialog, then onViewCreated wires every QuestionsView callback before handing the
 * fragment arguments to the presenter. Sending shows a non-cancelable progress dialog. Upload and
 * respond broadcasts for the same topic reach onReceiveUploadAction, which closes that dialog and
 * ends the activity. Media, screen-recording and permission results arrive through inherited hooks
 * and are forwarded into QuestionsView.
 */
package io.telvolin.android.view.fragment.response;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.presenter.response.ResponsePresenter;
import io.telvolin.android.util.AndroidUtil;
import io.telvolin.android.util.PermissionUtils;
import io.telvolin.android.view.ResponseView;
import io.telvolin.android.view.activity.ResponseActivity;
import io.telvolin.android.view.dialog.LoadingDialog;
import io.telvolin.android.widget.HeaderView;
import io.telvolin.android.widget.QuestionsView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.project.GetQuestions;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResponseFragment extends BaseResponseFragment<ResponsePresenter> implements ResponseView {

    @BindView(R.id.topicQuestionsList)
    QuestionsView mQuestions;
    @BindView(R.id.headerContentListView)
    HeaderView mHeaderView;
    ProgressDialog mProgressDialog;

    /**
     * Builds the fragment with its arguments bundle. The question id goes under
     * "autoOpenQuestionId", and the whole bundle reaches the presenter through dispatchCreate in
     * onViewCreated.
     */
    public static ResponseFragment newInstance(int topicId, int discussionId, int questionId) {
        Bundle args = new Bundle();
        args.putInt("topicId", topicId);
        args.putInt("discussionId", discussionId);
        args.putInt("autoOpenQuestionId", questionId);
        ResponseFragment fragment = new ResponseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_response;
    }

    /**
     * The use case fetches questions on the io scheduler and delivers results on the Android main
     * thread, which is where the view methods below touch widgets.
     */
    @NonNull
    @Override
    protected ResponsePresenter newPresenter() {
        return new ResponsePresenter(this, new GetQuestions(RepositoryProvider.provideProjectRepository(), Schedulers.io(), AndroidSchedulers.mainThread()));
    }

    /**
     * The progress dialog is made once per fragment instance and is reused by every
     * showProgressDialog call.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All callbacks are registered before dispatchCreate runs, so they are in place by the
        // time the presenter receives the arguments.
        mQuestions.onTextViewCreated(mPresenter::onTextBoxViewChanged);
        mQuestions.onDropdownViewCreated(mPresenter::onDropDownItemSelected);
        mQuestions.onCheckBoxViewCreated(mPresenter::onCheckBoxesSelected);
        mQuestions.onRadiobuttonViewCreated(mPresenter::onRadiobuttonItemSelected);
        mQuestions.onUploadMediaViewCreated(mPresenter::onAddMediaClick, mPresenter::onMediaItemClicked, mPresenter::onMediaAddedAction, mPresenter::onAutoRespondQuestionAction);
        mQuestions.onImageSelectViewCreated(mPresenter::onImageSelected);
        mQuestions.setGridColumnsSelected(mPresenter::onGridColumnsSelected);
        mQuestions.setRankingSelectedAction(mPresenter::onRankingSelected);
        mQuestions.setMadLibChangedAction(mPresenter::onMadLibChanged);
        mQuestions.setConstantSumChanged(mPresenter::onConstantSumChanged);
        mQuestions.setKanbanBoardChanged(mPresenter::onKanbanBoardChanged);
        mQuestions.setOnScreenRecorded(mPresenter::onScreenRecorded);
        // Send and screen-capture requests are handled in the fragment instead of going straight
        // to the presenter. onClick adds the device's online state, and createScreenCaptureIntent
        // deals with permissions.
        mQuestions.setOnClickSendMessageAction(this::onClick);
        mQuestions.setOnCreateScreenCaptureIntent(this::createScreenCaptureIntent);
        mPresenter.dispatchCreate(getArguments());
    }

    @Override
    public void onPause() {
        // Answers are saved before the base pause logic runs, each time the screen leaves the
        // foreground.
        mQuestions.saveData();
        super.onPause();
    }

    @Override
    public void showLoadingIndicator() {
        LoadingDialog.create().show(getFragmentManager());
    }

    @Override
    public void hideLoadingIndicator() {
        LoadingDialog.cancel(getFragmentManager());
    }

    @Override
    public void showTitle(@Nullable String title) {
        ResponseActivity activity = (ResponseActivity) getActivity();
        if (activity != null) activity.showTitle(title);
    }

    @Override
    public void showHeader(@Nullable List<QuestionsData> list) {
        // A null list leaves the header view unchanged, and so does a list with no header item.
        // The view is made visible only when at least one item reports isHeader.
        if (list == null) return;
        QuestionsData header = null;
        for (QuestionsData item : list) {
            if (item.isHeader()) {
                header = item;
            }
        }
        if (header != null) {
            mHeaderView.setVisibility(View.VISIBLE);
            // The full list is passed on, not just the header item. Example: for [header, q1, q2]
            // the header view becomes visible and receives all three items.
            mHeaderView.setHeaderContentListData(list, true);
        }
    }

    @Override
    public void showTopicQuestions(@NonNull List<QuestionsData> list) {
        mQuestions.showQuestions(list);
    }

    @Override
    public void showAutoOpenQuestion(int questionId) {
        mQuestions.showAutoOpenQuestion(questionId);
    }

    @Override
    public void showMediaPicker(int questionId, int mediaType, int imageCount, int videoCount, int audioCount, int videoDuration) {
        showChooseMedia(questionId, mediaType, imageCount, videoCount, audioCount, videoDuration);
    }

    @Override
    public void showUploadMediaClicked(@Nullable List<AddMediaData> medias, int position) {
        showMedia(medias, position);
    }

    @Override
    public void showAutoRespondQuestionAction(int questionId, int mediaType, int imageCount, int videoCount, int audioCount, int videoDuration) {
        // Media types 4 and 5 open the audio recorder directly. Every other media type goes to the
        // media chooser with the full set of limits.
        if (mediaType == 4 || mediaType == 5) {
            checkPermissionAndShowAudioRecorder(questionId, true);
        } else showChooseMedia(questionId, mediaType, imageCount, videoCount, audioCount, videoDuration);
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.setMessage(getString(R.string.threads_response_is_being_saved));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled, so the spinner stays up until onReceiveUploadAction
        // dismisses it on a terminal broadcast for this topic.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    public void showOfflineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.response_alert_should_be_online);
        // The back key cannot close this alert; only the OK button does.
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void onReceiveUploadAction(Intent intent) {
        // Broadcasts matter only while a save is in progress, that is, while the progress dialog
        // is showing. Any other broadcast is dropped here.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) return;
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        // A missing extra reads as -1, so a broadcast without a topic id is ignored unless the
        // presenter's topic id is also -1. Example: with topic 12, an extra of 12 goes on, while
        // an extra of 7 or no extra returns here.
        int topicId = intent.getIntExtra("topicId", -1);
        if (topicId != mPresenter.getTopicId()) return;
        // Any other action string leaves the progress dialog showing.
        if (action.equals("uploadCompleted") ||
                action.equals("uploadError") ||
                action.equals("respondError") ||
                action.equals("respondCompleted")) {
            mProgressDialog.dismiss();
            // Any of the four terminal actions, success or error, closes the screen. The value
            // passed is whether the device is offline, which finish stores under "offlineMode".
            finish(getActivity() == null || !AndroidUtil.isOnline(getActivity()));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onScreenRecordPermissionGranted(int requestCode, int resultCode, Intent data) {
        super.onScreenRecordPermissionGranted(requestCode, resultCode, data);
        // Super runs first. A failure while QuestionsView handles the result is only printed, and
        // the fragment keeps running.
        try {
            mQuestions.onScreenRecordPermissionGranted(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMediaAdded(AddMediaData asset, int questionId) {
        super.onMediaAdded(asset, questionId);
        // Exceptions from adding the media to the question are printed and dropped, after the base
        // handling in super has already run.
        try {
            mQuestions.addMedia(asset, questionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void createScreenCaptureIntent(MediaProjectionManager mediaProjectionManager) {
        // Super runs first. The intent below is built from the inherited mMediaProjectionManager
        // field, not from the parameter.
        super.createScreenCaptureIntent(mediaProjectionManager);
        // With permissions granted, capture starts with REQUEST_SCREEN_RECORD. Otherwise the
        // permissions are requested with REQ_FOR_PERMISSION_FOR_SCREEN_RECORDING, and both results
        // arrive under those codes.
        if (PermissionUtils.isGranted(getActivity(), MEDIA_RECORDING_PERMISSIONS)) {
            startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_RECORD);
        } else {
            requestPermissions(MEDIA_RECORDING_PERMISSIONS, REQ_FOR_PERMISSION_FOR_SCREEN_RECORDING);
        }
    }

    /**
     * Needs an attached activity; when the fragment is detached, a NullPointerException is thrown
     * and no result is set. The result code is RESULT_OK for every terminal action, error actions
     * included.
     */
    private void finish(boolean offlineMode) {
        Activity activity = getActivity();
        if (activity == null) throw new NullPointerException();
        Intent intent = new Intent();
        intent.putExtra("offlineMode", offlineMode);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private void onClick() {
        try {
            FragmentActivity activity = getActivity();
            // A missing activity counts as offline. Exceptions raised by the presenter while
            // sending are printed and swallowed.
            mPresenter.onSendMessageClick(activity != null && AndroidUtil.isOnline(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

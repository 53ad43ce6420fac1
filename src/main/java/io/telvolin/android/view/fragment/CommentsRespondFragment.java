/*
 * Shows one thread's replies with their likes and lets the member answer with text and pictures
 * from the camera or the gallery. onCreateView builds the presenter from four interactors,
 * connects it to this view, registers an upload receiver on the activity and hands the fragment
 * arguments to the presenter; onDestroyView undoes these steps. From then on the presenter drives
 * the screen through the CommentsRespondView callbacks: rendering, scrolling, opening the attach
 * dialog, clearing the input after a send, and finishing. Pictures build up in mAttachments along
 * the path permission check, then camera or picker, then onActivityResult. On send, they go to the
 * presenter together with the text.
 */
package io.telvolin.android.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.telvolin.android.R;
import io.telvolin.android.listener.OnBackPressedListener;
import io.telvolin.android.model.MediaType;
import io.telvolin.android.presenter.CommentsRespondPresenter;
import io.telvolin.android.receiver.ResponseReceiver;
import io.telvolin.android.util.IntentFactory;
import io.telvolin.android.util.PermissionUtils;
import io.telvolin.android.view.CommentsRespondView;
import io.telvolin.android.view.dialog.AttachDialog;
import io.telvolin.android.widget.LikeView;
import io.telvolin.data.repositoryimpl.RepositoryProvider;
import io.telvolin.domain.interactor.application.UpdateThreadAsRead;
import io.telvolin.domain.interactor.project.DoLike;
import io.telvolin.domain.interactor.project.GetOneThread;
import io.telvolin.domain.interactor.project.InsertReply;
import io.telvolin.domain.model.project.threads.ReplyData;
import io.telvolin.domain.model.project.threads.ThreadData;
import io.telvolin.domain.model.response.AddMediaData;
import io.telvolin.domain.repository.ProjectRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * A thread's replies (CommentActivity), each with its like, and a field to reply with text and
 * pictures. The reply's pictures are sent by the presenter's ReplyManager, whose broadcasts
 * (ResponseReceiver) show the thread again from the cache it refreshed, or the failure. Back, or a
 * tap on the comments panel, closes the screen with an OK result.
 */
public class CommentsRespondFragment extends BaseFragment implements CommentsRespondView,
        OnBackPressedListener, AttachDialog.OnAttachSelectListener {

    /**
     * Activity results and permission requests share these codes.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 3;
    private static final int REQUEST_PICK_IMAGE = 4;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The limit applies to a single picker launch; onActivityResult appends to mAttachments, so
     * repeated picks or camera shots add to the total.
     */
    private static final int MAX_PICTURES = 5;

    /**
     * These views are set by CommentsRespondFragment_ViewBinding in onCreateView and set back to
     * null by mUnbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.tvComments) TextView mCommentsPanel;
    @BindView(R.id.svComments) ScrollView mScrollView;
    @BindView(R.id.llComments) LinearLayout mCommentsList;
    @BindView(R.id.tvAttachments) TextView mAttachmentsView;
    @BindView(R.id.etComment) EditText mCommentInput;

    private CommentsRespondPresenter mPresenter;
    private Unbinder mUnbinder;
    private ResponseReceiver mResponseReceiver;
    /**
     * Read from the arguments in onCreateView and passed to the presenter when the panel is tapped
     * or back is pressed.
     */
    private int mThreadId;
    /**
     * A new list after each sent reply: ReplyManager keeps the one it was given.
     */
    @NonNull
    private List<AddMediaData> mAttachments = new ArrayList<>();
    /**
     * Where the camera writes the picture it is taking.
     */
    @Nullable
    private String mPhotoPath;

    /**
     * onCreateView reads threadId back itself and passes the whole bundle, topicId included, to
     * the presenter's dispatchCreate.
     */
    @NonNull
    public static CommentsRespondFragment newInstance(int topicId, int threadId) {
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putInt("threadId", threadId);
        CommentsRespondFragment fragment = new CommentsRespondFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_comments_respond, container, false);
        // Binding must come first, because the following lines already use mCommentInput.
        mUnbinder = ButterKnife.bind(this, view);
        ProjectRepository repository = RepositoryProvider.provideProjectRepository();
        // Every interactor gets the io scheduler and the Android main thread scheduler;
        // GetOneThread, InsertReply and DoLike share a single project repository instance.
        mPresenter = new CommentsRespondPresenter(
                new GetOneThread(repository, Schedulers.io(), AndroidSchedulers.mainThread()),
                new UpdateThreadAsRead(RepositoryProvider.provideApplicationRepository(), Schedulers.io(),
                        AndroidSchedulers.mainThread()),
                new InsertReply(repository, Schedulers.io(), AndroidSchedulers.mainThread()),
                new DoLike(repository, Schedulers.io(), AndroidSchedulers.mainThread()));
        // The view is attached before dispatchCreate so that the presenter can call back into it
        // as soon as it starts.
        mPresenter.setCommentsRespondView(this);
        mCommentInput.setOnFocusChangeListener((input, focused) -> mPresenter.onInputViewFocusChanged(focused));
        mResponseReceiver = new ResponseReceiver();
        mResponseReceiver.setOnReceiveAction(this::onReceiveUploadAction);
        // The receiver is registered on the activity once per created view, and onDestroyView
        // unregisters the same instance.
        getActivity().registerReceiver(mResponseReceiver, ResponseReceiver.getUploadIntentFilter());
        mThreadId = getArguments().getInt("threadId");
        // This runs last, after the view, the focus listener and the receiver are in place.
        mPresenter.dispatchCreate(getArguments());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before unbind, so no upload broadcast reaches the handlers after the
        // bound views are nulled.
        getActivity().unregisterReceiver(mResponseReceiver);
        mPresenter.dispatchDestroy();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @OnClick(R.id.tvSend)
    void onSendClick() {
        // The text is trimmed first, so "  hi \n" is sent as "hi" and a field holding only spaces
        // is sent as "". The current list is passed as it is; hideKeyBoard later swaps in a new
        // one.
        mPresenter.onSendCommentClicked(mCommentInput.getText().toString().trim(), mAttachments);
    }

    @OnClick(R.id.tvAttach)
    void onAttachClick() {
        // Only the image type is requested.
        mPresenter.onAttachmentClick(new Integer[]{MediaType.IMAGE});
    }

    @OnClick(R.id.tvComments)
    void onCommentsPanelClick() {
        // A tap on the panel and the back key (onBackPressed) make the same presenter call; the
        // presenter closes the screen through showFinish.
        mPresenter.onCommentPanelClicked(mThreadId);
    }

    @Override
    public void onBackPressed() {
        mPresenter.onCommentPanelClicked(mThreadId);
    }

    /**
     * The pictures of a reply are in (the thread is read again from the cache ReplyManager
     * refreshed), or could not be sent.
     */
    private void onReceiveUploadAction(@NonNull Intent intent) {
        // The action is compared with literal strings. Any other action, or a null action, matches
        // neither branch and is ignored.
        if ("uploadCompleted".equals(intent.getAction())) {
            hideLoadingIndicator();
            // The indicator is hidden first, and then the presenter re-reads the thread, which
            // comes back through showResponseComments.
            mPresenter.checkCacheThreads();
        } else if ("uploadError".equals(intent.getAction())) {
            showUnexpectedError();
        }
    }

    @Override
    public void showResponseComments(@NonNull ThreadData threadData) {
        List<ReplyData> replies = threadData.getReplies();
        // The header count is replies.size(), so getReplies must not return null here.
        mCommentsPanel.setText(getString(R.string.threads_comments, replies.size()));
        // Old rows are removed before the new ones are added, so re-rendering after an upload does
        // not duplicate replies.
        mCommentsList.removeAllViews();
        for (ReplyData reply : replies) {
            // The row is inflated with attachToRoot set to false and is then added explicitly at
            // the end of the loop.
            View item = getLayoutInflater().inflate(R.layout.item_comment, mCommentsList, false);
            ((TextView) item.findViewById(R.id.tvAuthor)).setText(
                    getString(R.string.timeline_posted_by, reply.getAuthorName(), reply.getPostedDate()));
            ((TextView) item.findViewById(R.id.tvText)).setText(reply.getReplyText());
            ((LikeView) item.findViewById(R.id.likeView)).setLike(reply.getReplyId(), reply.getLikeCount(),
                    reply.isLiked(), mPresenter::onLikeClicked);
            // A null file list counts as 0, which leaves the label empty. With 3 files, the label
            // shows comments_files formatted with 3.
            int files = reply.getFiles() == null ? 0 : reply.getFiles().size();
            ((TextView) item.findViewById(R.id.tvFiles)).setText(files > 0 ? getString(R.string.comments_files, files) : "");
            mCommentsList.addView(item);
        }
        // The thread is marked as read after it is drawn; the current read flag goes along with
        // the call.
        mPresenter.updateThreadAsRead(threadData.isRead());
    }

    @Override
    public void scrollToLastComment() {
        // Posting the scroll delays it until the newly added rows are laid out; scrolling right
        // away would use the old content height.
        mScrollView.post(() -> mScrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void showFinish() {
        // The OK result tells the calling activity that the screen was closed normally.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showAttachmentPicker(Integer[] attachmentTypes) {
        // This fragment is the dialog's listener, so the member's choice comes back through
        // onTakePhoto or onChoosePhoto; attachmentTypes is not read here.
        AttachDialog dialog = AttachDialog.newInstance();
        dialog.setOnAttachSelectListener(this);
        dialog.show(getChildFragmentManager(), AttachDialog.class.getSimpleName());
    }

    /**
     * The reply is in: the keyboard goes, and the field and the pictures empty for the next one.
     */
    @Override
    public void hideKeyBoard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mCommentInput.getWindowToken(), 0);
        mCommentInput.setText("");
        mAttachments = new ArrayList<>();
        // The list is now empty, so the label is hidden.
        showAttachments();
    }

    /**
     * An error also ends the wait for the reply.
     */
    @Override
    protected void showError(@Nullable String message) {
        // The indicator is hidden before the base class shows the message.
        hideLoadingIndicator();
        super.showError(message);
    }

    @Override
    public void onTakePhoto() {
        // Without permission, the request reuses the capture code; on a grant,
        // onRequestPermissionsResult calls this method again, and the check then passes.
        if (!PermissionUtils.isGranted(getContext(), CAMERA_PERMISSIONS)) {
            requestPermissions(CAMERA_PERMISSIONS, REQUEST_IMAGE_CAPTURE);
            return;
        }
        // The factory returns the camera intent together with the file path. If it returns null,
        // nothing starts and mPhotoPath keeps its previous value.
        Pair<Intent, String> camera = IntentFactory.dispatchTakePictureIntent(getActivity());
        if (camera != null) {
            // The path is stored before the camera starts, because onActivityResult needs it to
            // find the file the camera wrote.
            mPhotoPath = camera.second;
            startActivityForResult(camera.first, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void onChoosePhoto() {
        if (!PermissionUtils.isGranted(getContext(), STORAGE_PERMISSIONS)) {
            requestPermissions(STORAGE_PERMISSIONS, REQUEST_PICK_IMAGE);
            return;
        }
        // The picker opens without a camera tile and without preview, and its result comes back to
        // this fragment's onActivityResult under REQUEST_PICK_IMAGE.
        PhotoPicker.builder()
                .setPhotoCount(MAX_PICTURES)
                .setShowCamera(false)
                .setPreviewEnabled(false)
                .start(getContext(), this, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denial stops here; a grant repeats the action the request came from.
        if (!PermissionUtils.isGranted(grantResults)) return;
        if (requestCode == REQUEST_IMAGE_CAPTURE) onTakePhoto();
        else if (requestCode == REQUEST_PICK_IMAGE) onChoosePhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here, leaving the list and the label unchanged.
        if (resultCode != Activity.RESULT_OK) return;
        // The camera result is read from mPhotoPath rather than from data, because the picture is
        // written to that file.
        if (requestCode == REQUEST_IMAGE_CAPTURE && mPhotoPath != null) {
            addPicture(mPhotoPath);
        } else if (requestCode == REQUEST_PICK_IMAGE && data != null) {
            for (String path : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)) {
                addPicture(path);
            }
        }
        // The label is refreshed after either branch.
        showAttachments();
    }

    private void addPicture(@NonNull String path) {
        // The size is the file length in bytes, cast to int; File.length() gives 0 for a file that
        // does not exist.
        mAttachments.add(new AddMediaData(MediaType.IMAGE, path, (int) new File(path).length()));
    }

    private void showAttachments() {
        mAttachmentsView.setText(getString(R.string.comments_attachments, mAttachments.size()));
        // With no pictures, the label is hidden; with 2, it shows comments_attachments formatted
        // with 2.
        mAttachmentsView.setVisibility(mAttachments.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

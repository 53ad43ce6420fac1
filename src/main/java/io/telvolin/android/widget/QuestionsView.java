/*
 * Builds a questionnaire form from a list of QuestionsData. showQuestions picks a child view for
 * each question by its type id, adds an optional text label, a spacer and a dotted divider, and
 * records the views that need validation in mQuestionsList. Saving, restoring, validation, error
 * display and auto-open all iterate that list through RxJava. The send button runs its action only
 * when every listed view is a valid QuestionViewDataHolder; otherwise it shows a general alert and
 * errors on each question. Activity results and uploaded media are routed to the right children by
 * scanning every view in mContent.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@SuppressLint("CheckResult")
public class QuestionsView extends ContentView {
    @BindView(R.id.btnSendMessage)
    HatchTankButton mBtnSendMessage;
    @BindView(R.id.content)
    LinearLayout mContent;
    /**
     * Holds the question views in display order, leaving out types 15 and 16. showQuestions
     * rebuilds the list each time.
     */
    @NonNull
    protected List<View> mQuestionsList = new ArrayList<>();

    public QuestionsView(@NonNull Context context) {
        super(context);
    }

    public QuestionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_topic_questions;
    }

    /**
     * No scheduler is set, so this runs synchronously on the calling thread. Views that do not
     * implement QuestionViewDataHolder are skipped.
     */
    public void saveData() {
        Observable.fromIterable(mQuestionsList)
                .doOnNext(view -> {
                    if (view instanceof QuestionViewDataHolder) {
                        ((QuestionViewDataHolder) view).save();
                    }
                })
                .subscribe();
    }

    public void restoreData() {
        Observable.fromIterable(mQuestionsList)
                .doOnNext(view -> {
                    if (view instanceof QuestionViewDataHolder) {
                        ((QuestionViewDataHolder) view).restore();
                    }
                })
                .subscribe();
    }

    /**
     * Each press runs a fresh validation on the computation scheduler and handles the result on
     * the main thread. The action runs only when the result is true.
     */
    public void setOnClickSendMessageAction(@NonNull Action action) {
        mBtnSendMessage.onResume(() -> checkIsAnswered()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .doOnSuccess(b -> {
                    if (b) {
                        action.run();
                    } else {
                        showErrorAlert();
                        showErrors();
                    }
                })
                .subscribe());
    }

    /**
     * Clears the old views first, so calling this again replaces the whole form. Header entries
     * and unknown type ids add nothing. For example, a type 1 question adds a label, a spacer, a
     * text box and a divider, and is listed. Type 30 is listed but gets no label. Type 15 adds
     * only its text and a divider, and is not listed.
     */
    public void showQuestions(@NonNull List<QuestionsData> questions) {
        mContent.removeAllViews();
        mQuestionsList.clear();

        for (int i = 0; i < questions.size(); i++) {
            QuestionsData quesData = questions.get(i);

            if (quesData.isHeader()) {
                continue;
            }

            View questionView = getQuestionView(quesData);

            if (questionView == null) {
                continue;
            }

            if (needAddQuestion(quesData)) {
                mContent.addView(addText(quesData.getQuestionText()));
                mContent.addView(addSpace());
            }

            mContent.addView(questionView);
            mContent.addView(addDivider(R.drawable.dotted_line));

            if (needValidate(quesData)) {
                mQuestionsList.add(questionView);
            }
        }

        // Restore runs on the freshly built views, after they have all been created.
        restoreData();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onScreenRecordPermissionGranted(int requestCode,
                                                int resultCode,
                                                Intent data) throws Exception {
        // This scans every direct child of mContent, not mQuestionsList. Each screen-recorder
        // child receives the same result.
        for (int i = 0; i < mContent.getChildCount(); i++) {
            View view = mContent.getChildAt(i);
            if (view instanceof ScreenRecorderQuestionView) {
                ((ScreenRecorderQuestionView) view).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Every upload view whose question id matches receives the file. If none match, nothing
     * happens. An exception from addMedia stops the scan and propagates to the caller.
     */
    public void addMedia(@NonNull AddMediaData file, int questionId) throws Exception {
        for (int i = 0; i < mContent.getChildCount(); i++) {
            View view = mContent.getChildAt(i);
            if (view instanceof UploadMediaView) {
                UploadMediaView uploadView = (UploadMediaView) view;
                if (uploadView.getQuestionId() == questionId) {
                    uploadView.addMedia(file);
                }
            }
        }
    }

    /**
     * all() emits true for an empty list, so a form with no listed questions counts as answered. A
     * listed view that does not implement QuestionViewDataHolder makes the result false.
     */
    private Single<Boolean> checkIsAnswered() {
        return Observable.fromIterable(mQuestionsList)
                .all(view -> (view instanceof QuestionViewDataHolder)
                        && ((QuestionViewDataHolder) view).isValid());
    }

    /**
     * Runs the validity check again and shows the shared error_all_questions message through
     * showError when any listed view is invalid.
     */
    private void showErrorAlert() {
        Observable.fromIterable(mQuestionsList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .all(view -> ((QuestionViewDataHolder) view).isValid())
                .doOnSuccess(b -> {
                    if (!b) {
                        showError(getContext().getString(R.string.error_all_questions));
                    }
                })
                .subscribe();
    }

    /**
     * A valid view gets null, which clears its error. An invalid view gets a message chosen by its
     * type id.
     */
    private void showErrors() {
        Observable.fromIterable(mQuestionsList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Throwable::printStackTrace)
                .subscribe(view -> {
                    QuestionViewDataHolder holder = (QuestionViewDataHolder) view;
                    holder.showError(holder.isValid()
                            ? null
                            : getErrorText(holder.getTypeId()));
                }, Timber::e);
    }

    /**
     * @param questionId - id of child questionView {@link QuestionViewDataHolder#getQuestionId()}
     */
    public void showAutoOpenQuestion(int questionId) {
        // Only listed views are searched, so a question of type 15 or 16 never matches. Every
        // holder with the given id is opened.
        Observable.fromIterable(mQuestionsList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view -> {
                    QuestionViewDataHolder holder = (QuestionViewDataHolder) view;
                    if (holder.getQuestionId() == questionId) {
                        holder.showAutoRespondQuestion();
                    }
                }, Timber::e);
    }

    /**
     * Maps the question type id to a view and returns null for ids not listed. Ids that share a
     * builder differ only in the mode passed to it.
     */
    @Nullable
    private View getQuestionView(QuestionsData questionData) {
        switch (questionData.getQuestionTypeId()) {
            case 8:
                return addGridQuestionView(questionData, GridQuestionView.MODE_SINGLE);
            case 28:
                return addGridQuestionView(questionData, GridQuestionView.MODE_MULTIPLE);
            case 6:
                return addSelectImagesView(questionData, GridQuestionView.MODE_SINGLE);
            case 7:
                return addSelectImagesView(questionData, GridQuestionView.MODE_MULTIPLE);
            case 10:
                return addRankingQuestionView(questionData);
            case 30:
                return addMadLibQuestionView(questionData);
            case 1:
                return addTextBox(questionData);
            case 2:
                return addTextArea(questionData);
            case 3:
                return addDropdownView(questionData);
            case 4:
                return addRadioButtonQuestionView(questionData);
            case 5:
                return addCheckboxQuestionView(questionData);
            case 9:
                return addUploadMediaView(questionData);
            case 31:
                return addConstantSumQuestionView(questionData);
            case 11:
            case 12:
            case 61:
            case 62:
                return addKanbanBoardView(questionData);
            case 69:
                return addCustomUploadMediaView(questionData);
            case 55:
                return addNumberBox(questionData);
            case 56:
                return addDateBox(questionData, false);
            case 57:
                return addDateBox(questionData, true);
            case 70:
                return addImageRankingQuestionView(questionData);
            case 68:
                return addGridQuestionView(questionData, GridQuestionView.MODE_TEXT_BOX);
            // Type 16 collects the file of each option, in option order, and shows them all in one
            // media view.
            case 16:
                List<FileData> files = new ArrayList<>();
                for (QuestionOptionsData optionsData: questionData.getQuestionOptions()) {
                    files.add(optionsData.getFiles());
                }
                return addMedia(files, true);
            case 15:
                return addText(questionData.getQuestionText());
            case 50:
                return addVideoRecorderQuestionView(questionData);


        }
        // Reached for any id not listed above, for example 13, and showQuestions then skips that
        // question.
        return null;
    }

    @NonNull
    private String getErrorText(int typeId) {
        // Several types share one message. For example, typeId 2 gives the 1_2_3 text, 7 gives the
        // type_6 text, and 55 falls through to the default.
        switch (typeId) {
            case 1:
            case 2:
            case 3:
                return getText(R.string.error_question_type_1_2_3);
            case 6:
            case 7:
                return getText(R.string.error_question_type_6);
            case 4:
                return getText(R.string.error_question_type_4);
            case 8:
            case 28:
                return getText(R.string.error_question_type_8_28);
            case 30:
                return getText(R.string.error_question_type_30);
            case 10:
                return getText(R.string.error_question_type_10);
        }

        return getText(R.string.error_question_default);
    }

    private String getText(@StringRes int textId) {
        return getContext().getString(textId);
    }

    /**
     * Types 30, 15 and 16 get no separate label and spacer. Of these, only 30 is still validated.
     */
    private boolean needAddQuestion(QuestionsData question) {
        return question.getQuestionTypeId() != 30
               && question.getQuestionTypeId() != 15
                && question.getQuestionTypeId() != 16;
    }

    private boolean needValidate(QuestionsData question) {
        return question.getQuestionTypeId() != 15
                && question.getQuestionTypeId() != 16;
    }

}

/*
 * Serves as the base for content screens that build question and message widgets. A subclass
 * supplies a layout, which is inflated into this frame during construction, and its code then
 * calls the protected add* builders to create child views. Hosts register callbacks through the
 * public setters first. Each builder inflates a detached view and stamps it with the question's
 * type id, question id and required flag when it implements QuestionViewDataHolder. It then copies
 * the question's limits and options into the view and hands it the callback held in the matching
 * field. Builders return null when inflation yields nothing, and the caller must attach the view
 * they return.
 */
package io.telvolin.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.android.model.ConstantSumData;
import io.telvolin.android.model.GridSelectedData;
import io.telvolin.android.model.KanbanBoard;
import io.telvolin.android.util.DateUtils;
import io.telvolin.android.util.FormatUtils;
import io.telvolin.android.util.KeyboardUtil;
import io.telvolin.android.util.UlTagHandler;
import io.telvolin.android.view.fragment.DateDialogFragment;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.threads.ColumnData;
import io.telvolin.domain.model.project.threads.FileData;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Abstract because only a subclass knows which layout to inflate; getLayout is its one abstract
 * member.
 */
public abstract class ContentView extends FrameLayout {
    /**
     * Option id of the extra "other" entry that the ranking and constant-sum builders append, and
     * that the choice and grid views add themselves. It must differ from every real option id so
     * listeners can tell that entry apart.
     */
    public static final int ADDITIONAL_FIELD_ID = -1;

    /**
     * Every callback field starts null and is read only when a builder runs. The builder passes
     * the field's value at that moment, so a setter called after a view is built does not reach
     * that view.
     */
    @Nullable
    private BiConsumer<Integer, String> mOnTextChangedAction;
    @Nullable
    private Consumer<Integer[]> mAddMediaButtonAction;
    @Nullable
    private Consumer<Integer[]> mAutoRespondQuestionAction;
    @Nullable
    private BiConsumer<Integer, QuestionOptionsData> mDropdownItemSelected;
    @Nullable
    private BiConsumer<Integer, QuestionOptionsData> mRadiobuttonItemSelected;
    @Nullable
    private BiConsumer<Integer, List<ConstantSumData>> mConstantSumChanged;
    @Nullable
    private BiConsumer<Integer, List<QuestionOptionsData>> mCheckBoxesSelected;
    @Nullable
    private BiConsumer<Integer, List<QuestionOptionsData>> mImageSelectedAction;
    @Nullable
    private BiConsumer<Integer, List<GridSelectedData>> mGridColumnsSelected;
    @Nullable
    private BiConsumer<Integer, List<QuestionOptionsData>> mRankingSelectedAction;
    @Nullable
    private BiConsumer<Integer, String> mMadLibChangedAction;
    /**
     * Unlike the other BiConsumers here, this one takes the media list first and the Integer
     * second.
     */
    @Nullable
    private BiConsumer<List<AddMediaData>, Integer> mMediaClickListener;
    @Nullable
    private BiConsumer<Integer, List<AddMediaData>> mMediaAddedAction;
    @Nullable
    private BiConsumer<Integer, KanbanBoard> mKanbanBoardChanged;
    @Nullable
    private BiConsumer<Integer, List<AddMediaData>> mScreenRecordedAction;
    /**
     * The only callback typed with RxJava 1's Action1; all the others use RxJava 2 functional
     * interfaces.
     */
    @Nullable
    private Action1<MediaProjectionManager> mOnCreateScreenCaptureIntent;

    /**
     * Every constructor ends in init(), so the layout is inflated and bound exactly once whichever
     * constructor the framework or code picks.
     */
    public ContentView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * This four-argument constructor is annotated for API 21 and later only.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    /**
     * Called from init() while the ContentView constructor is still running. An override therefore
     * runs before the subclass's own field initializers and must not rely on them.
     */
    @LayoutRes
    protected abstract int getLayout();

    /**
     * Inflating with this view as parent and attachToRoot true puts the layout's children inside
     * this frame. When attaching, LayoutInflater returns the root, which is this view, so
     * ButterKnife binds the subclass's annotated fields against this frame.
     */
    protected void init() {
        ButterKnife.bind(ContentView.this, LayoutInflater.from(getContext()).inflate(getLayout(), this, true));
    }

    public void onTextViewCreated(@Nullable BiConsumer<Integer, String> onTextChangedAction) {
        this.mOnTextChangedAction = onTextChangedAction;
    }

    /**
     * Stores four callbacks in one call for the upload builders. addUploadMediaView passes on all
     * four, while addCustomUploadMediaView passes the first three only.
     */
    public void onUploadMediaViewCreated(@Nullable Consumer<Integer[]> addMediaButtonAction,
                                         @Nullable BiConsumer<List<AddMediaData>, Integer> mediaClickListener,
                                         @Nullable BiConsumer<Integer, List<AddMediaData>> mediaAddedAction,
                                         @Nullable Consumer<Integer[]> autoRespondQuestionAction) {
        this.mAddMediaButtonAction = addMediaButtonAction;
        this.mMediaClickListener = mediaClickListener;
        this.mMediaAddedAction = mediaAddedAction;
        this.mAutoRespondQuestionAction = autoRespondQuestionAction;
    }

    public void onDropdownViewCreated(@Nullable BiConsumer<Integer, QuestionOptionsData> dropdownItemSelected) {
        this.mDropdownItemSelected = dropdownItemSelected;
    }

    public void onCheckBoxViewCreated(@Nullable BiConsumer<Integer, List<QuestionOptionsData>> checkBoxesSelected) {
        this.mCheckBoxesSelected = checkBoxesSelected;
    }

    public void onRadiobuttonViewCreated(@Nullable BiConsumer<Integer, QuestionOptionsData> radiobuttonItemSelected) {
        this.mRadiobuttonItemSelected = radiobuttonItemSelected;
    }

    public void onImageSelectViewCreated(@Nullable BiConsumer<Integer, List<QuestionOptionsData>> imageSelectedAction) {
        this.mImageSelectedAction = imageSelectedAction;
    }

    public void setGridColumnsSelected(@Nullable BiConsumer<Integer, List<GridSelectedData>> gridColumnsSelected) {
        this.mGridColumnsSelected = gridColumnsSelected;
    }

    public void setRankingSelectedAction(@Nullable BiConsumer<Integer, List<QuestionOptionsData>> rankingSelectedAction) {
        mRankingSelectedAction = rankingSelectedAction;
    }

    public void setMadLibChangedAction(@Nullable BiConsumer<Integer, String> madLibChangedAction) {
        mMadLibChangedAction = madLibChangedAction;
    }

    public void setConstantSumChanged(@Nullable BiConsumer<Integer, List<ConstantSumData>> constantSumChanged) {
        mConstantSumChanged = constantSumChanged;
    }

    public void setKanbanBoardChanged(@Nullable BiConsumer<Integer, KanbanBoard> kanbanBoardChanged) {
        mKanbanBoardChanged = kanbanBoardChanged;
    }

    public void setOnCreateScreenCaptureIntent(@Nullable Action1<MediaProjectionManager> onCreateScreenCaptureIntent) {
        mOnCreateScreenCaptureIntent = onCreateScreenCaptureIntent;
    }

    public void setOnScreenRecorded(@Nullable BiConsumer<Integer, List<AddMediaData>> screenRecordedAction) {
        mScreenRecordedAction = screenRecordedAction;
    }

    @Nullable
    protected View addSpace() {
        // Returns a detached spacer view with nothing configured on it.
        return inflate(R.layout.space);
    }

    @Nullable
    protected ImageView addDivider(@DrawableRes int background) {
        // The divider image comes from the caller's drawable id; the inflated layout supplies only
        // the view itself.
        ImageView imageViewDivider = (ImageView) inflate(R.layout.content_divider);
        if (imageViewDivider == null) {
            return null;
        }
        imageViewDivider.setImageResource(background);
        return imageViewDivider;
    }

    @Nullable
    protected TextView addText(@Nullable String text) {
        // Shorthand for plain body text without the title styling.
        return addText(text, false);
    }

    @Nullable
    protected TextView addText(@Nullable String text, boolean messageTitle) {
        TextView textView = (TextView) inflate(R.layout.view_response_text);
        if (textView == null) {
            return null;
        }

        // messageTitle only adds the header colour, bold and the text_14 size on top of the
        // inflated style. COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        if (messageTitle) {
            textView.setTextColor(getResources().getColor(R.color.colorTextHeader));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_14));
        }
        if (text != null) {
            // The text is passed through FormatUtils.cleanTags before Html.fromHtml parses it,
            // with UlTagHandler receiving tags that fromHtml hands to a tag handler. Linkify then
            // turns URLs, e-mail addresses, phone numbers and map addresses into links.
            textView.setText(Html.fromHtml(FormatUtils.cleanTags(text), null, new UlTagHandler()));
            Linkify.addLinks(textView, Linkify.ALL);
        }
        // Visibility follows the raw argument, not the rendered result: null or "" gives GONE. A
        // null text leaves the layout's default text in place, just hidden.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        return textView;
    }

    @Nullable
    protected MediaCarouselView addMedia(@NonNull List<FileData> medias, boolean numbered) {
        MediaCarouselView mediaCarouselView = (MediaCarouselView) inflate(R.layout.view_inflate_carousel);
        if (mediaCarouselView == null) {
            return null;
        }

        // The carousel is filled even for an empty list; it is only hidden in that case.
        mediaCarouselView.addMedia(medias, numbered);
        mediaCarouselView.setVisibility(medias.isEmpty() ? GONE : VISIBLE);
        return mediaCarouselView;
    }

    @Nullable
    protected KanbanPresentationView addKanbanPresentation(@Nullable List<ColumnData> columns) {
        KanbanPresentationView kanbanPresentationView = (KanbanPresentationView) inflate(R.layout.view_inflate_kanban_columns);
        if (kanbanPresentationView == null) {
            return null;
        }

        // columns may be null here and is handed to the view unchanged.
        kanbanPresentationView.setColumnsData(columns);
        return kanbanPresentationView;
    }

    @Nullable
    protected TextAreaView addTextArea(QuestionsData questionsData) {
        TextAreaView textAreaView = (TextAreaView) inflate(R.layout.view_question_text_area);
        if (textAreaView == null) {
            return null;
        }

        // Min and max character limits come from the question, and the text callback is whatever
        // mOnTextChangedAction holds now. The counter is shown for both text areas and text boxes.
        initQuestion(textAreaView, questionsData);
        textAreaView.setMinTextLength(questionsData.getMinimumCharacters());
        textAreaView.setMaxTextLength(questionsData.getMaximumCharacters());
        textAreaView.setOnTextChanged(mOnTextChangedAction);
        textAreaView.showCounter();
        return textAreaView;
    }

    @Nullable
    protected TextBoxView addTextBox(QuestionsData questionsData) {
        TextBoxView textBoxView = (TextBoxView) inflate(R.layout.view_question_text_box);
        if (textBoxView == null) {
            return null;
        }

        initQuestion(textBoxView, questionsData);
        textBoxView.setMinTextLength(questionsData.getMinimumCharacters());
        textBoxView.setMaxTextLength(questionsData.getMaximumCharacters());
        textBoxView.setOnTextChanged(mOnTextChangedAction);
        textBoxView.showCounter();
        return textBoxView;
    }

    @Nullable
    protected TextBoxView addNumberBox(QuestionsData questionsData) {
        // Built on addTextBox, so it shares that method's limits and text-change callback. It then
        // limits input to the plain number class and hides the counter that addTextBox showed.
        TextBoxView textBoxView = addTextBox(questionsData);
        if (textBoxView == null) {
            return null;
        }

        EditText textBox = textBoxView.getEditText();
        textBox.setInputType(InputType.TYPE_CLASS_NUMBER);
        textBoxView.hideCounter();
        return textBoxView;
    }

    @Nullable
    protected TextBoxView addDateBox(QuestionsData questionsData, boolean hasTime) {
        TextBoxView textBoxView = addTextBox(questionsData);
        if (textBoxView == null) {
            return null;
        }

        textBoxView.hideCounter();
        EditText textBox = textBoxView.getEditText();
        // TYPE_NULL and a null key listener stop typing, so the field changes only through the
        // date dialog. The focus listener is cleared as well.
        textBox.setInputType(InputType.TYPE_NULL);
        textBox.setKeyListener(null);
        textBox.setOnFocusChangeListener(null);

        // RxView.touches consumes each touch by default, so the EditText does not handle these
        // touches itself. Only ACTION_UP opens the dialog, so a tap opens it once instead of on
        // every down and move event.
        RxView.touches(textBox)
                .doOnNext(motionEvent -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Casts the context to Activity, so this box must be built on a view whose
                        // context is an Activity, or a tap throws ClassCastException.
                        KeyboardUtil.hideKeyboard((Activity) getContext());
                        // The dialog's result goes to getDate with the month shifted up by one, so
                        // a dialog month of 2 becomes 3. The date is then formatted with or
                        // without the time part according to hasTime and written back through
                        // setText.
                        DateDialogFragment.showDateDialog(getContext(), hasTime, (year, monthOfYear, dayOfMonth, minute, hours) -> {
                            // month is 0 indexed
                            long date = DateUtils.getDate(year, monthOfYear + 1, dayOfMonth, minute, hours);
                            String formatDate = DateUtils.format(hasTime ? DateUtils.DD_MM_YYYY_HH_MM : DateUtils.DD_MM_YYYY, date);
                            textBoxView.setText(formatDate);
                        });
                    }
                }).subscribe();
        return textBoxView;
    }

    @Nullable
    protected DropdownView addDropdownView(QuestionsData questionsData) {
        DropdownView dropdownView = (DropdownView) inflate(R.layout.view_question_dropdown);
        if (dropdownView == null) {
            return null;
        }

        initQuestion(dropdownView, questionsData);
        // Options are set first, then the selection callback.
        dropdownView.setQuestionOptions(questionsData.getQuestionOptions());
        dropdownView.setQuestionOptionsSelected(mDropdownItemSelected);
        return dropdownView;
    }

    @Nullable
    protected CheckboxQuestionView addCheckboxQuestionView(QuestionsData questionsData) {
        CheckboxQuestionView checkboxQuestionView = (CheckboxQuestionView) inflate(R.layout.view_inflate_checkbox_question_view);
        if (checkboxQuestionView == null) {
            return null;
        }

        initQuestion(checkboxQuestionView, questionsData);
        // Passes the option list, the min and max selection counts and the other-textbox flag in
        // one call, then attaches the callback.
        checkboxQuestionView.setCheckboxViewData(questionsData.getQuestionOptions(), questionsData.getMinSelect(), questionsData.getMaxSelect(), questionsData.isOtherTextbox());
        checkboxQuestionView.setCheckBoxSelected(mCheckBoxesSelected);
        return checkboxQuestionView;
    }

    @Nullable
    protected RadioButtonQuestionView addRadioButtonQuestionView(QuestionsData questionsData) {
        RadioButtonQuestionView radioButtonQuestionView = (RadioButtonQuestionView) inflate(R.layout.view_inflate_radiobutton_question);
        if (radioButtonQuestionView == null) {
            return null;
        }

        initQuestion(radioButtonQuestionView, questionsData);
        // Unlike the checkbox builder, the callback is attached before the option data is set.
        radioButtonQuestionView.setOptionSelected(mRadiobuttonItemSelected);
        radioButtonQuestionView.setRadioButtonViewData(questionsData.getQuestionOptions(), questionsData.isOtherTextbox());
        return radioButtonQuestionView;
    }

    @Nullable
    protected UploadMediaView addUploadMediaView(QuestionsData questionsData) {
        UploadMediaView uploadMediaView = (UploadMediaView) inflate(R.layout.view_inflate_upload_media);
        if (uploadMediaView == null) {
            return null;
        }

        initQuestion(uploadMediaView, questionsData);
        // minSelect and the recording-time limit configure the adapter before any callback is
        // attached. This is the only builder that also passes mAutoRespondQuestionAction.
        uploadMediaView.initAdapter(questionsData.getMediaTypeId(), questionsData.getMinSelect(), questionsData.getMaxRecordingTime());
        uploadMediaView.setClickAddMediaAction(mAddMediaButtonAction);
        uploadMediaView.setMediaClickListener(mMediaClickListener);
        uploadMediaView.setChangeMediaListAction(mMediaAddedAction);
        uploadMediaView.setAutoRespondQuestionAction(mAutoRespondQuestionAction);
        return uploadMediaView;
    }

    @Nullable
    protected UploadWithTextMediaView addCustomUploadMediaView(QuestionsData questionsData) {
        UploadWithTextMediaView mediaView = (UploadWithTextMediaView) inflate(R.layout.view_inflate_custom_upload_media);
        if (mediaView == null) {
            return null;
        }

        initQuestion(mediaView, questionsData);
        // Same setup as addUploadMediaView, but without the auto-respond callback.
        mediaView.initAdapter(questionsData.getMediaTypeId(), questionsData.getMinSelect(), questionsData.getMaxRecordingTime());
        mediaView.setClickAddMediaAction(mAddMediaButtonAction);
        mediaView.setMediaClickListener(mMediaClickListener);
        mediaView.setChangeMediaListAction(mMediaAddedAction);
        return mediaView;
    }

    @Nullable
    protected SelectImagesQuestionView addSelectImagesView(QuestionsData questionsData, int mode) {
        SelectImagesQuestionView selectImagesQuestionView = (SelectImagesQuestionView) inflate(R.layout.view_inflate_select_images_view);
        if (selectImagesQuestionView == null) {
            return null;
        }

        initQuestion(selectImagesQuestionView, questionsData);
        // addImages receives the whole question rather than just its options, together with mode.
        selectImagesQuestionView.addImages(questionsData, mode);
        selectImagesQuestionView.setImageSelectedAction(mImageSelectedAction);
        return selectImagesQuestionView;
    }

    @Nullable
    protected GridQuestionView addGridQuestionView(QuestionsData questionsData, int mode) {
        GridQuestionView gridQuestionView = (GridQuestionView) inflate(R.layout.view_inflate_grid_question);
        if (gridQuestionView == null) {
            return null;
        }

        initQuestion(gridQuestionView, questionsData);
        // As with the image builder, the grid view gets the whole question and mode before the
        // selection callback.
        gridQuestionView.setQuestionData(questionsData, mode);
        gridQuestionView.setGridColumnsSelected(mGridColumnsSelected);
        return gridQuestionView;
    }

    @Nullable
    protected RankingQuestionView addRankingQuestionView(QuestionsData questionsData) {
        RankingQuestionView rankingQuestionView = (RankingQuestionView) inflate(R.layout.view_inflate_ranking_question);
        if (rankingQuestionView == null) {
            return null;
        }

        initQuestion(rankingQuestionView, questionsData);
        // The question's min and max select counts reach the view before its item list.
        rankingQuestionView.setMinMaxSelectCount(questionsData.getMinSelect(), questionsData.getMaxSelect());
        rankingQuestionView.setRankingItemsChanged(mRankingSelectedAction);
        List<QuestionOptionsData> list = new ArrayList<>(questionsData.getQuestionOptions());

        // For a question with three options, the view receives four items: the three options in
        // order, then one with id -1 and the text of response_default_other_text_box.
        QuestionOptionsData otherItem = new QuestionOptionsData();
        otherItem.setOptionId(ADDITIONAL_FIELD_ID);
        otherItem.setOptionText(getContext().getString(R.string.response_default_other_text_box));
        // Appends to a copy of the question's options. The extra entry, marked with
        // ADDITIONAL_FIELD_ID, becomes the last ranking item.
        list.add(otherItem);
        rankingQuestionView.setData(list);
        return rankingQuestionView;
    }

    @Nullable
    protected ImageRankingQuestionView addImageRankingQuestionView(QuestionsData questionsData) {
        ImageRankingQuestionView imageRankingQuestionView = (ImageRankingQuestionView) inflate(R.layout.view_inflate_image_ranking_question);
        if (imageRankingQuestionView == null) {
            return null;
        }

        initQuestion(imageRankingQuestionView, questionsData);
        imageRankingQuestionView.setMinMaxSelectCount(questionsData.getMinSelect(), questionsData.getMaxSelect());
        imageRankingQuestionView.setRankingItemsChanged(mRankingSelectedAction);
        // Unlike addRankingQuestionView, no extra entry is appended; the view gets the question's
        // option list as is.
        imageRankingQuestionView.setData(questionsData.getQuestionOptions());
        return imageRankingQuestionView;
    }

    @Nullable
    protected MadLibQuestionView addMadLibQuestionView(QuestionsData questionsData) {
        MadLibQuestionView madLibQuestionView = (MadLibQuestionView) inflate(R.layout.view_inflate_question_madlib);
        if (madLibQuestionView == null) {
            return null;
        }

        initQuestion(madLibQuestionView, questionsData);
        madLibQuestionView.setMadLibChangedAction(mMadLibChangedAction);
        // This view is fed the question text itself, not options, and its callback is attached
        // before that text.
        madLibQuestionView.setData(questionsData.getQuestionText());
        return madLibQuestionView;
    }

    @Nullable
    protected ConstantSumQuestionView addConstantSumQuestionView(QuestionsData questionsData) {
        ConstantSumQuestionView constantSumQuestionView = (ConstantSumQuestionView) inflate(R.layout.view_inflate_question_constant_sum);
        if (constantSumQuestionView == null) {
            return null;
        }

        initQuestion(constantSumQuestionView, questionsData);
        // The question's maxSelect value is passed as the maximum sum.
        constantSumQuestionView.setMaxSumValue(questionsData.getMaxSelect());
        constantSumQuestionView.setOptionSumChanged(mConstantSumChanged);
        List<QuestionOptionsData> list = new ArrayList<>(questionsData.getQuestionOptions());
        QuestionOptionsData otherItem = new QuestionOptionsData();
        otherItem.setOptionId(ADDITIONAL_FIELD_ID);
        otherItem.setOptionText(getContext().getString(R.string.response_default_other_text_box));
        // Same extra entry as in the ranking builder, added last to a copy of the options.
        list.add(otherItem);
        constantSumQuestionView.setData(list);
        return constantSumQuestionView;
    }

    @Nullable
    protected KanbanBoardView addKanbanBoardView(QuestionsData questionsData) {
        KanbanBoardView kanbanBoardView = (KanbanBoardView) inflate(R.layout.view_inflate_question_kanban_board);
        if (kanbanBoardView == null) {
            return null;
        }

        initQuestion(kanbanBoardView, questionsData);
        // The board gets the whole question before its change callback.
        kanbanBoardView.setQuestionsData(questionsData);
        kanbanBoardView.setKanbanChangeAction(mKanbanBoardChanged);
        return kanbanBoardView;
    }

    @Nullable
    protected ScreenRecorderQuestionView addVideoRecorderQuestionView(QuestionsData questionsData) {
        ScreenRecorderQuestionView screenRecorderQuestionView = (ScreenRecorderQuestionView) inflate(R.layout.view_inflate_question_video_recorder);
        // Inflation happens before the API check, so below Lollipop a view is created and then
        // discarded. Null is returned both in that case and when inflation fails, and the caller
        // cannot tell the two apart.
        if (screenRecorderQuestionView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }

        initQuestion(screenRecorderQuestionView, questionsData);
        // The recorder is initialised before either of its callbacks is attached.
        screenRecorderQuestionView.initScreenRecorder();
        screenRecorderQuestionView.setOnCreateScreenCaptureIntent(mOnCreateScreenCaptureIntent);
        screenRecorderQuestionView.setOnScreenRecorded(mScreenRecordedAction);
        return screenRecorderQuestionView;
    }

    @Nullable
    public View inflate(@LayoutRes int layout) {
        return LayoutInflater.from(getContext()).inflate(layout, null);
    }

    /**
     * A null message shows nothing; an empty string still shows an empty bar.
     */
    protected void showError(@Nullable String message) {
        if (message == null) {
            return;
        }

        // Anchored on this view, from which Snackbar looks up a parent to show in.
        Snackbar snackbar = Snackbar.make(ContentView.this, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.expired));
        // Found through the design library's snackbar_text id so its colour can be set to white
        // over the expired background.
        TextView textView = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // On M and later the text is centred through text alignment; older releases get horizontal
        // gravity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        snackbar.show();
    }

    /**
     * Views that do not implement QuestionViewDataHolder are returned by their builders without
     * type id, question id or required flag, and no error is raised.
     */
    private void initQuestion(View layout, QuestionsData questionsData) {
        if (layout instanceof QuestionViewDataHolder) {
            QuestionViewDataHolder questionViewDataHolder = (QuestionViewDataHolder) layout;
            questionViewDataHolder.setTypeId(questionsData.getQuestionTypeId());
            questionViewDataHolder.setQuestionId(questionsData.getQuestionId());
            questionViewDataHolder.setIsRequired(questionsData.isRequired());
        }
    }
}

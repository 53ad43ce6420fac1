/*
 * Keeps the question text as a plain template plus one MadlibBlank per underscore run, matched up
 * by order: the nth match of BLANK pairs with mBlanks.get(n). fill rebuilds the shown text from
 * the two after every change, and each blank's link calls openBlank, which opens a dialog keyed by
 * the blank's index. The dialog's answer comes back through onDoneFillingText, which stores it and
 * reports the filled text. restoreData only accepts a draft whose blank count matches the one
 * setData produced.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.android.model.Draft;
import io.telvolin.android.model.MadLibData;
import io.telvolin.android.model.MadlibBlank;
import io.telvolin.android.view.dialog.TextDataDialog;
import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mad-lib question: the question's text with its blanks (runs of three or more underscores) shown
 * as links. A tapped blank is filled in a TextDataDialog, and the text with the blanks filled so
 * far goes to the mad-lib listener.
 */
public class MadLibQuestionView extends AbsQuestionView implements TextDataDialog.TextDataDialogListener {

    /**
     * Three or more underscores in a row make one blank: "My ___ is _____" holds two, while "__"
     * stays plain text.
     */
    private static final Pattern BLANK = Pattern.compile("_{3,}");

    @BindView(R.id.text_madlib) TextView mText;
    @BindView(R.id.text_error) TextView mError;

    @Nullable private BiConsumer<Integer, String> mMadLibChangedAction;
    @NonNull private String mTemplate = "";
    @NonNull private ArrayList<MadlibBlank> mBlanks = new ArrayList<>();

    public MadLibQuestionView(@NonNull Context context) {
        super(context);
    }

    public MadLibQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MadLibQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_madlib_question;
    }

    @Override
    protected void onViewCreated() {
        // Without a link movement method the ClickableSpans set by fill would not react to taps.
        mText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setMadLibChangedAction(@Nullable BiConsumer<Integer, String> madLibChangedAction) {
        mMadLibChangedAction = madLibChangedAction;
    }

    /**
     * The question's text may hold HTML; the blanks are read from its plain text.
     */
    public void setData(@Nullable String questionText) {
        // Html.fromHtml drops the markup and toString drops any spans, so blanks are found in what
        // the member reads; null becomes empty text with no blanks.
        mTemplate = questionText == null ? "" : Html.fromHtml(questionText).toString().trim();
        // Earlier answers are discarded here: every blank starts out empty.
        mBlanks = new ArrayList<>();
        Matcher matcher = BLANK.matcher(mTemplate);
        while (matcher.find()) {
            mBlanks.add(new MadlibBlank());
        }
        mText.setText(fill());
    }

    @Override
    public void onDoneFillingText(int id, String response) {
        // The id is the blank index handed to the dialog in openBlank, so it points back at the
        // same MadlibBlank.
        mBlanks.get(id).setText(response);
        mText.setText(fill());
        accept();
        showError(null);
    }

    @Override
    public void onCancelFillingText(int id, String response) {
    }

    @Nullable
    @Override
    Draft saveData() {
        Draft draft = new Draft(mQuestionId);
        // The draft keeps both the filled-in plain text and the blanks themselves; restoreData
        // reads the blanks back.
        draft.setMadLibData(new MadLibData(fill().toString(), mBlanks));
        return draft;
    }

    /**
     * A draft with another number of blanks is of an earlier text and is left out.
     */
    @Override
    void restoreData(Draft draft) {
        MadLibData data = draft.getMadLibData();
        // Keeping the sizes equal is what lets fill pair each match with a blank by index.
        if (data == null || data.getMadLibBlanks() == null || data.getMadLibBlanks().size() != mBlanks.size()) return;
        mBlanks = data.getMadLibBlanks();
        mText.setText(fill());
        accept();
    }

    @Override
    public boolean isValid() {
        // A question that is not required is always valid; a required one needs non-empty text in
        // each blank.
        if (!mIsRequired) return true;
        for (MadlibBlank blank : mBlanks) {
            if (TextUtils.isEmpty(blank.getText())) return false;
        }
        return true;
    }

    @Override
    public void showError(@Nullable String error) {
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mError.setText(error);
        setBackground(error == null ? mNormalBg : mErrorBg);
    }

    /**
     * The text with each blank's words in place of its underscores, the blanks as links.
     */
    @NonNull
    private SpannableStringBuilder fill() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        Matcher matcher = BLANK.matcher(mTemplate);
        int end = 0;
        for (int i = 0; matcher.find(); i++) {
            text.append(mTemplate, end, matcher.start());
            int start = text.length();
            String words = mBlanks.get(i).getText();
            text.append(TextUtils.isEmpty(words) ? matcher.group() : words);
            // The loop index keeps changing, so each span captures its own copy of it.
            int id = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openBlank(id);
                }
            }, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            end = matcher.end();
        }
        // Appends whatever follows the last blank, or the whole template when it has no blanks.
        return text.append(mTemplate, end, mTemplate.length());
    }

    private void openBlank(int id) {
        showError(null);
        // The view's context must be an AppCompatActivity, both for this cast and for its fragment
        // manager.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        TextDataDialog dialog = TextDataDialog.newInstance(id, mBlanks.get(id).getText());
        dialog.setListener(this);
        dialog.show(activity.getSupportFragmentManager(), TextDataDialog.class.getSimpleName());
    }

    private void accept() {
        // An exception thrown by the listener is printed and swallowed, so the view's own update
        // still completes.
        if (mMadLibChangedAction == null) return;
        try {
            mMadLibChangedAction.accept(mQuestionId, fill().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

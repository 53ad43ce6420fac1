/*
 * Shows the header questions of a question list inside a card and, once the list has been
 * responded to, collapses them behind an expand/retract button. setHeaderContentListData clears
 * the content layout and passes the header-flagged questions synchronously to bindContent, which
 * appends a text view and a media view for each question. Once every question is added, it calls
 * initHeader. initHeader starts in the retracted state; each click on the button flips isExpanded
 * and reapplies it through update, which walks the children of mHeaderContent by position. The
 * bound views mRootView, mHeaderContent and mExpandBtn must be set before any of these run.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.QuestionOptionsData;
import io.telvolin.domain.model.project.activities.QuestionsData;
import io.telvolin.domain.model.project.threads.FileData;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HeaderView extends ContentView {

    @BindView(R.id.rootView) CardView mRootView;
    @BindView(R.id.content) LinearLayout mHeaderContent;
    @BindView(R.id.tv_expand) TextView mExpandBtn;

    /**
     * Line limit for the first text child while retracted; MAX_LINE lifts the limit when expanded.
     */
    public static final int MIN_LINE = 3;
    public static final int MAX_LINE = Integer.MAX_VALUE;

    /**
     * isExpanded is the toggle state read by updateHeaderItem; isResponded decides in initHeader
     * whether the toggle exists at all.
     */
    private boolean isExpanded;
    private boolean isResponded;

    @Nullable private List<QuestionsData> mQuestions;

    public HeaderView(@NonNull Context context) {
        super(context);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("CheckResult")
    public void setHeaderContentListData(@Nullable List<QuestionsData> data, boolean isResponded) {
        // A null or empty list returns before anything is cleared, so the views from the previous
        // call stay on screen.
        if (data == null || data.isEmpty()) return;
        mQuestions = data;
        this.isResponded = isResponded;
        // Clearing first matters: bindContent treats an empty content layout as the start of a new
        // header and hides the card until something is added.
        mHeaderContent.removeAllViews();
        // fromIterable emits on the calling thread, so every header is bound before doOnComplete
        // runs initHeader, and update then sees all children.
        Observable.fromIterable(mQuestions)
                .filter(QuestionsData::isHeader)
                .doOnComplete(this::initHeader)
                .subscribe(this::bindContent, Throwable::printStackTrace);
    }

    private void bindContent(@NonNull QuestionsData data) {
        // Hidden until a header question adds content; earlier content keeps it shown.
        if (mHeaderContent.getChildCount() == 0) mRootView.setVisibility(GONE);
        if (!TextUtils.isEmpty(data.getQuestionText())) {
            TextView view = addText(data.getQuestionText());
            if (view != null) {
                view.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics()), 1f);
                mHeaderContent.addView(view);
                mRootView.setVisibility(VISIBLE);
            }
        }
        // Each option contributes one FileData, so files is non-empty exactly when the question
        // has options; two options give one media view built from two entries.
        List<QuestionOptionsData> options = data.getQuestionOptions();
        List<FileData> files = new ArrayList<>();
        for (QuestionOptionsData optionsData : options) {
            files.add(optionsData.getFiles());
        }
        if (!files.isEmpty()) {
            mHeaderContent.addView(addMedia(files, true));
            mRootView.setVisibility(VISIBLE);
        }
    }

    @Nullable
    @Override
    protected TextView addText(@Nullable String html) {
        // inflate may return null, in which case the caller adds nothing for this question's text.
        TextView tvContent = (TextView) inflate(R.layout.view_response_text);
        if (tvContent == null) return null;
        if (html != null) {
            tvContent.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
            tvContent.setLinkTextColor(getResources().getColor(R.color.color_link));
            // Linkify runs after the HTML spans are set and adds links for web, email, phone and
            // map text on top of them.
            Linkify.addLinks(tvContent, Linkify.ALL);
        }
        // A null or empty string still returns the view, but as GONE.
        tvContent.setVisibility(TextUtils.isEmpty(html) ? GONE : VISIBLE);
        return tvContent;
    }

    private void initHeader() {
        // Without a response the button never appears and update is never called, so all content
        // stays fully shown.
        mExpandBtn.setVisibility(isResponded ? VISIBLE : GONE);
        if (isResponded) {
            // Retracting before wiring clicks makes the first click expand.
            retract();
            RxView.clicks(mExpandBtn)
                    .doOnNext(o -> updateExpandMode())
                    .subscribe();
        }
    }

    private void updateExpandMode() {
        if (isExpanded) retract();
        else expand();
    }

    private void expand() {
        isExpanded = true;
        mExpandBtn.setText(R.string.response_header_retract);
        update();
    }

    private void retract() {
        isExpanded = false;
        mExpandBtn.setText(R.string.response_header_expand);
        update();
    }

    private void update() {
        if (mHeaderContent == null) return;
        int count = mHeaderContent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mHeaderContent.getChildAt(i);
            updateHeaderItem(view, i);
        }
    }

    private void updateHeaderItem(View view, int position) {
        // Only the first child is clamped, and only if it is a text view; when a header has no
        // question text, the first child is a media view and is left as it is.
        if (position == 0 && view instanceof TextView) {
            TextView tvText = (TextView) view;
            tvText.setMaxLines(isExpanded ? MAX_LINE : MIN_LINE);
            tvText.setEllipsize(isExpanded ? null : TextUtils.TruncateAt.END);
        }
        // Every later child, text or media, is hidden while retracted, so a collapsed header shows
        // only its first child.
        if (position > 0) view.setVisibility(isExpanded ? VISIBLE : GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_header;
    }
}

/*
 * Variant of UploadMediaView that lists picks vertically with a CustomUploadMediaAdapter, which
 * also reports whether every item carries a comment. Its error display covers both a count below
 * the minimum and missing comments, and each list change hides the error again.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import io.telvolin.android.R;
import io.telvolin.android.view.adapter.CustomUploadMediaAdapter;
import io.telvolin.domain.model.response.AddMediaData;
import io.reactivex.functions.BiConsumer;

import java.util.List;

public class UploadWithTextMediaView extends UploadMediaView {

    public UploadWithTextMediaView(@NonNull Context context) {
        super(context);
    }

    public UploadWithTextMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadWithTextMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated() {
        // showError casts mAdapter to CustomUploadMediaAdapter, so this must stay the adapter type
        // here.
        mAdapter = new CustomUploadMediaAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setChangeMediaListAction(@Nullable BiConsumer<Integer, List<AddMediaData>> action) {
        // Beyond the base behavior, every list change also hides the error through
        // showError(null).
        mAdapter.setChangeMediaListAction((questionId, data) -> {
            if (action != null) {
                action.accept(questionId, data);
            }
            checkCountValid();
            showError(null);
        });
    }

    @Override
    public void showError(@Nullable String error) {
        mError.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
        mContent.setBackground(TextUtils.isEmpty(error) ? mNormalBg : mErrorBg);
        // Below the minimum, the base method sets the message. Otherwise the text switches to the
        // comment message only if some item lacks one; if all are commented the previous text
        // stays, with visibility still decided by the argument.
        if (mAdapter.getFilesCount() < mMinSelectCount) {
            super.showError(error);
        } else {
            if (!((CustomUploadMediaAdapter) mAdapter).isAllCommented()) {
                mError.setText(getContext().getString(R.string.error_question_type_69));
            }
        }
    }

}

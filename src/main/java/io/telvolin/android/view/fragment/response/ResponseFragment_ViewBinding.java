/*
 * Connects ResponseFragment's two @BindView fields to views in the inflated layout and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which throws if the view is
 * missing or has another type. unbind nulls the fields and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package io.telvolin.android.view.fragment.response;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.HeaderView;
import io.telvolin.android.widget.QuestionsView;

public class ResponseFragment_ViewBinding implements Unbinder {

    private ResponseFragment target;

    @UiThread
    public ResponseFragment_ViewBinding(ResponseFragment target, View source) {
        this.target = target;
        target.mQuestions = Utils.findRequiredViewAsType(source, R.id.topicQuestionsList, "field 'mQuestions'", QuestionsView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.headerContentListView, "field 'mHeaderView'", HeaderView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResponseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mQuestions = null;
        target.mHeaderView = null;
    }
}

/*
 * Fills the widget's two background fields from drawable resources of the given context. unbind is
 * empty because this class keeps no reference to the target and binds no views that need clearing.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;

import butterknife.Unbinder;

import io.telvolin.android.R;

/**
 * Binds the normal and error backgrounds every question widget shows its state with.
 */
public class AbsQuestionView_ViewBinding implements Unbinder {

    @UiThread
    public AbsQuestionView_ViewBinding(AbsQuestionView target, Context context) {
        target.mNormalBg = ContextCompat.getDrawable(context, R.drawable.bg_question_normal);
        target.mErrorBg = ContextCompat.getDrawable(context, R.drawable.bg_question_error);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}

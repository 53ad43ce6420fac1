package io.telvolin.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import io.telvolin.android.app.PreferencesManager;
import io.telvolin.android.model.Draft;

import java.util.ArrayList;

/**
 * Base of the question widgets: the question's id, type and whether it is required, the normal
 * and error backgrounds, and the answer kept as a draft in PreferencesManager (save, restore).
 */
public abstract class AbsQuestionView extends AbsWidgetView implements QuestionViewDataHolder {

    protected int mQuestionId;
    protected int mTypeId;
    protected boolean mIsRequired;
    Drawable mNormalBg;
    Drawable mErrorBg;

    public AbsQuestionView(@NonNull Context context) {
        super(context);
    }

    public AbsQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The answer as it stands; null when there is none.
     */
    @Nullable
    abstract Draft saveData();

    abstract void restoreData(Draft draft);

    /**
     * Keeps the answer as the question's draft, in place of an earlier one; no answer drops it.
     */
    @Override
    public void save() {
        ArrayList<Draft> drafts = PreferencesManager.getInstance().getDraftQuestionData();
        removeDraft(drafts);
        Draft draft = saveData();
        if (draft != null) drafts.add(draft);
        PreferencesManager.getInstance().setDraftQuestionData(drafts);
    }

    @Override
    public void restore() {
        for (Draft draft : PreferencesManager.getInstance().getDraftQuestionData()) {
            if (draft.getQuestionId() == mQuestionId) restoreData(draft);
        }
    }

    /**
     * Keeps the given draft as the question's, in place of an earlier one.
     */
    void addDraft(@NonNull Draft draft) {
        ArrayList<Draft> drafts = PreferencesManager.getInstance().getDraftQuestionData();
        removeDraft(drafts);
        drafts.add(draft);
        PreferencesManager.getInstance().setDraftQuestionData(drafts);
    }

    private void removeDraft(@NonNull ArrayList<Draft> drafts) {
        for (int i = drafts.size() - 1; i >= 0; i--) {
            if (drafts.get(i).getQuestionId() == mQuestionId) drafts.remove(i);
        }
    }

    @Override
    public void setIsRequired(boolean isRequired) {
        mIsRequired = isRequired;
    }

    @Override
    public void showAutoRespondQuestion() {
    }

    @Override
    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    @Override
    public int getQuestionId() {
        return mQuestionId;
    }

    @Override
    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    @Override
    public int getTypeId() {
        return mTypeId;
    }
}

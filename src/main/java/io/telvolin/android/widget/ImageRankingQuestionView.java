/*
 * Turns the base ranking question into an image grid. After the base setup, it switches the shared
 * adapter to mode 2, lays items out three per row, and turns off change animations. It relies on
 * RankingQuestionView having mAdapter and mRecyclerView ready after its own onViewCreated, which
 * is why the super call comes first.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

public class ImageRankingQuestionView extends RankingQuestionView {


    public ImageRankingQuestionView(@NonNull Context context) {
        super(context);
    }

    public ImageRankingQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageRankingQuestionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mAdapter.setMode(2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Without change animations, an item rebound after its rank changes is redrawn in place
        // instead of cross-fading between its old and new content.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}

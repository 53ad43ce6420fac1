/*
 * Lists one ActivityView per topic of a discussion, with an optional header row inflated above
 * them. setDiscussion rebuilds the list each time it is called and gives every row the click
 * callback passed in with it.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.DiscussionData;
import io.telvolin.domain.model.project.activities.TopicData;
import io.reactivex.functions.Consumer;

public class GroupActivityView extends LinearLayout {
    @BindView(R.id.content)
    LinearLayout mLayout;

    @Nullable
    private Consumer<TopicData> mOnClickAction;

    public GroupActivityView(@NonNull Context context) {
        super(context);
        init();
    }

    public GroupActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupActivityView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_group_activity, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * The callback is stored before the rows are built because addActivity reads it. Removing the
     * old views first stops repeated calls from stacking rows.
     */
    public void setDiscussion(@NonNull DiscussionData discussion, Consumer<TopicData> onClick) {
        mOnClickAction = onClick;
        mLayout.removeAllViews();

        if (discussion.isShowDiscussionHeader()) {
            mLayout.addView(addTitle(discussion.getTitle()));
        }

        for (TopicData data : discussion.getTopics().getTopics()) {
            mLayout.addView(addActivity(data));
        }
    }

    private TextView addTitle(@NonNull String text) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The header is inflated without a parent and only added to mLayout afterwards by
        // setDiscussion.
        TextView view = (TextView) inflater.inflate(R.layout.view_group_activity_header, null);
        view.setText(text);
        return view;
    }

    private ActivityView addActivity(@NonNull TopicData data) {
        ActivityView view = new ActivityView(getContext());
        view.setActivity(data);
        // Every row shares the one callback from the latest setDiscussion call.
        view.setOnClickAction(mOnClickAction);
        return view;
    }
}

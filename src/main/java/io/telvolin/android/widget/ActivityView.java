/*
 * Renders one topic row. setActivity colours the background by responded state, shows the title,
 * passes the topic to the nested badge panel and wires touch and focus handling. A finished touch
 * gives the row focus and hands the topic to the consumer set with setOnClickAction. Focus changes
 * then flow to showSelected, which toggles the marker and the title colour. The consumer is read
 * at touch time, so it can be set before or after setActivity.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.TopicData;
import io.reactivex.functions.Consumer;

public class ActivityView extends AbsWidgetView
{

    @BindView(R.id.topic)
    LinearLayout mTopic;
    @BindView(R.id.marker)
    ImageView    mMarker;
    @BindView(R.id.tvDescription)
    TextView     mDescription;
    @BindView(R.id.activityBadgePanelView)
    ActivityBadgePanelView mActivityBadgePanelView;
    @BindColor(R.color.colorUnResponded) int mColorUnResponded;
    @BindColor(R.color.colorResponded) int mColorResponded;
    @BindColor(R.color.white) int mColorUnSelect;
    @BindColor(R.color.white) int mColorSelect;
    /**
     * Nullable; when it is unset, touches still move focus but report nothing.
     */
    private Consumer<TopicData> mOnClickAction;

    public ActivityView(@NonNull Context context)
    {
        super(context);
    }

    public ActivityView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ActivityView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickAction(final Consumer<TopicData> onClickAction)
    {
        mOnClickAction = onClickAction;
    }

    @SuppressLint("CheckResult")
    public void setActivity(TopicData topicData)
    {
        // Chooses between the two bound colours by the topic's responded flag.
        mTopic.setBackgroundColor((topicData.isResponded()) ? mColorResponded : mColorUnResponded);
        mDescription.setText(topicData.getTitle());
        mActivityBadgePanelView.setTopicData(topicData);

        RxView.touches(mTopic).subscribe(motionEvent -> {
            // Down and move events are ignored, so only lifting the finger acts as a click.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
            {
                // Focus is requested before the callback, so the focus listener below can mark
                // this row as selected.
                mTopic.requestFocus();

                if (mOnClickAction != null)
                {
                    // The lambda captures the topicData passed to this call, so the consumer
                    // receives that object.
                    mOnClickAction.accept(topicData);
                }
            }
        });

        RxView.focusChanges(mTopic).subscribe(this::showSelected);
    }

    private void showSelected(boolean show)
    {
        // INVISIBLE rather than GONE keeps the marker's space, so the title does not shift when
        // selection changes.
        mMarker.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mDescription.setTextColor(show ? mColorSelect : mColorUnSelect);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.view_activity_topic;
    }
}

/*
 * Shows a row of topic badges: a count of unread items plus icons for follow-up, read and
 * responded state. setTopicData is the entry point, but it sets only the count and the follow-up
 * icon from a TopicData. The read and responded icons change only through their own protected
 * methods. Each method writes straight to one bound child view, so none can run before the badge
 * fields have been bound from the layout named by getLayout.
 */
package io.telvolin.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import io.telvolin.android.R;
import io.telvolin.domain.model.project.activities.TopicData;

@SuppressLint("InflateParams")
public class ActivityBadgePanelView extends AbsWidgetView
{
    @BindView(R.id.badgeIsRead)
    ImageView badgeIsRead;
    @BindView(R.id.badgeFollowup)
    ImageView badgeFollowup;
    @BindView(R.id.badgeIsResponded)
    ImageView badgeIsResponded;
    @BindView(R.id.badgeNotifications)
    TextView badgeNotifications;

    public ActivityBadgePanelView(@NonNull Context context)
    {
        super(context);
    }

    public ActivityBadgePanelView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ActivityBadgePanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public ActivityBadgePanelView(@NonNull Context context, @Nullable AttributeSet attrs,
                                                                                   @AttrRes int defStyleAttr, @StyleRes int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setTopicData(@NonNull TopicData topicData)
    {
        // The count is set before the follow-up icon, but the two calls touch separate views, so
        // their order carries no dependency.
        addNotificationsBadge(topicData.getUnreadCount());
        addFollowUpBadge(topicData.isFollowUp());
    }

    protected void addNotificationsBadge(final int newMessages)
    {
        // The number is always written as text, even when it ends up hidden below.
        badgeNotifications.setText(String.valueOf(newMessages));
        // Zero or a negative count hides the counter; for example, 3 shows "3", while 0 is written
        // but left GONE so it takes no space.
        badgeNotifications.setVisibility(newMessages <= 0 ? View.GONE : View.VISIBLE);
    }

    protected void addFollowUpBadge(final boolean isFollowUp)
    {
        // GONE rather than INVISIBLE, so neighbouring badges close the gap when the icon is
        // hidden.
        badgeFollowup.setVisibility(isFollowUp ? View.VISIBLE : View.GONE);
    }

    protected void addIsNotReadBadge(final boolean isNotRead)
    {
        // Inverted relative to the other icons: the read icon is shown when the argument is false
        // and hidden when it is true.
        badgeIsRead.setVisibility(isNotRead ? View.GONE : View.VISIBLE);
    }

    protected void addIsNotRespondedBadge(final boolean isNotResponded)
    {
        // Shown on true and hidden on false, the same direction as the follow-up icon.
        badgeIsResponded.setVisibility(isNotResponded ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayout()
    {
        // The layout returned here must contain all four badge ids, or binding fails.
        return R.layout.view_activity_badges_panel;
    }
}

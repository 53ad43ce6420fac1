/*
 * Butter Knife binder that fills the four badge fields of an ActivityBadgePanelView from a view
 * tree and clears them again in unbind. The one-argument constructor searches the panel itself;
 * the two-argument one searches any given root view.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class ActivityBadgePanelView_ViewBinding implements Unbinder
{
    private ActivityBadgePanelView target;

    @UiThread
    public ActivityBadgePanelView_ViewBinding(ActivityBadgePanelView target)
    {
        this(target, target);
    }

    @UiThread
    public ActivityBadgePanelView_ViewBinding(ActivityBadgePanelView target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the found view has another type, so the
        // layout must hold all four ids with matching widget classes.
        target.badgeNotifications = Utils.findRequiredViewAsType(source, R.id.badgeNotifications, "field 'badgeNotifications'", TextView.class);
        target.badgeFollowup = Utils.findRequiredViewAsType(source, R.id.badgeFollowup, "field 'badgeFollowup'", ImageView.class);
        target.badgeIsRead = Utils.findRequiredViewAsType(source, R.id.badgeIsRead, "field 'badgeIsRead'", ImageView.class);
        target.badgeIsResponded = Utils.findRequiredViewAsType(source, R.id.badgeIsResponded, "field 'badgeIsResponded'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ActivityBadgePanelView target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // running again on the same panel.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.badgeNotifications = null;
        target.badgeFollowup = null;
        target.badgeIsRead = null;
        target.badgeIsResponded = null;
    }
}

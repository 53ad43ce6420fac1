/*
 * Butter Knife binder for ActivityView. It looks up the four child views by id and resolves the
 * four colour fields from resources, using the context of the searched view. unbind releases only
 * the view references; the colour ints keep their values.
 */
package io.telvolin.android.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class ActivityView_ViewBinding implements Unbinder
{
    private ActivityView target;

    @UiThread
    public ActivityView_ViewBinding(ActivityView target)
    {
        this(target, target);
    }

    @UiThread
    public ActivityView_ViewBinding(ActivityView target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class, so the topic
        // layout must supply all four, including the nested badge panel.
        target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", LinearLayout.class);
        target.mMarker = Utils.findRequiredViewAsType(source, R.id.marker, "field 'mMarker'", ImageView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mDescription'", TextView.class);
        target.mActivityBadgePanelView = Utils.findRequiredViewAsType(source, R.id.activityBadgePanelView, "field 'mActivityBadgePanelView'", ActivityBadgePanelView.class);

        // Colours are resolved once, at bind time, from the source view's context; later changes
        // to resources are not reflected in the fields.
        Context context = source.getContext();
        target.mColorUnResponded = ContextCompat.getColor(context, R.color.colorUnResponded);
        target.mColorResponded = ContextCompat.getColor(context, R.color.colorResponded);
        target.mColorUnSelect = ContextCompat.getColor(context, R.color.white);
        target.mColorSelect = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        ActivityView target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopic = null;
        target.mMarker = null;
        target.mDescription = null;
        target.mActivityBadgePanelView = null;
    }
}

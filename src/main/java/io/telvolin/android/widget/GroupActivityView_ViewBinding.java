/*
 * Assigns GroupActivityView's content layout from the source view and clears it again in unbind.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class GroupActivityView_ViewBinding implements Unbinder {
    private GroupActivityView target;

    @UiThread
    public GroupActivityView_ViewBinding(GroupActivityView target) {
        this(target, target);
    }

    @UiThread
    public GroupActivityView_ViewBinding(GroupActivityView target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupActivityView target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
    }
}

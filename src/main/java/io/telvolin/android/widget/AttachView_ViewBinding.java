/*
 * Butter Knife binder that fills AttachView's date icon and text fields from a view tree and
 * clears them in unbind.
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

public class AttachView_ViewBinding implements Unbinder
{
    private AttachView target;

    @UiThread
    public AttachView_ViewBinding(AttachView target)
    {
        this(target, target);
    }

    @UiThread
    public AttachView_ViewBinding(AttachView target, View source)
    {
        this.target = target;

        // Throws if either id is missing or has another widget type.
        target.mIconPickDate = Utils.findRequiredViewAsType(source, R.id.pick_date_icon, "field 'mIconPickDate'", ImageView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.input_text_value, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AttachView target = this.target;
        // The target is nulled first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconPickDate = null;
        target.mText = null;
    }
}

/*
 * Connects HeaderView's three view fields to the views with matching ids under a source view, and
 * clears them again on unbind. The one-argument constructor uses the HeaderView itself as the
 * source.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class HeaderView_ViewBinding implements Unbinder {
  private HeaderView target;

  @UiThread
  public HeaderView_ViewBinding(HeaderView target) {
    this(target, target);
  }

  @UiThread
  public HeaderView_ViewBinding(HeaderView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the message.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CardView.class);
    target.mHeaderContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mHeaderContent'", LinearLayout.class);
    target.mExpandBtn = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mExpandBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderView target = this.target;
    // unbind works once: target is nulled first, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mHeaderContent = null;
    target.mExpandBtn = null;
  }
}

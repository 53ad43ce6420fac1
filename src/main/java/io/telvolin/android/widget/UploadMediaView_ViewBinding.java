/*
 * Butter Knife binding for UploadMediaView: after the superclass binds its part, the constructor
 * finds the four views in the source hierarchy and assigns them to the target's fields; unbind
 * clears them again and then calls the superclass.
 */
package io.telvolin.android.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.telvolin.android.R;

public class UploadMediaView_ViewBinding extends AbsQuestionView_ViewBinding {
  private UploadMediaView target;

  @UiThread
  public UploadMediaView_ViewBinding(UploadMediaView target) {
    // A bare view is its own source, so lookups search its own children.
    this(target, target);
  }

  @UiThread
  public UploadMediaView_ViewBinding(UploadMediaView target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each lookup fails, naming the field, if the id is absent or the view is of another type.
    target.mAddMediaBtn = Utils.findRequiredViewAsType(source, R.id.btnAddMedia, "field 'mAddMediaBtn'", HatchTankButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'mError'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadMediaView target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddMediaBtn = null;
    target.mRecyclerView = null;
    target.mContent = null;
    target.mError = null;

    super.unbind();
  }
}

/*
 * Connects the two chooser rows of AttachDialog to its click methods and disconnects them in
 * unbind. Each row view is kept in a field only so that unbind can remove its listener.
 */
package io.telvolin.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class AttachDialog_ViewBinding implements Unbinder {
  private AttachDialog target;

  private View view2131296309;

  private View view2131296306;

  @UiThread
  public AttachDialog_ViewBinding(AttachDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.attach_chooser_take_photo, "method 'onMakePhotoClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_chooser_pictures, "method 'onChoosePhoto'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoosePhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws rather than touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the click objects that still hold the dialog.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}

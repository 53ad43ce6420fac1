/*
 * Fills the three child-view fields of a ProfileAvatarView by looking up their ids under a source
 * view, and clears those fields on unbind. The single-argument constructor uses the target as its
 * own source. A required view that is missing, or that has the wrong type, fails during
 * construction.
 */
package io.telvolin.android.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class ProfileAvatarView_ViewBinding implements Unbinder {
  private ProfileAvatarView target;

  @UiThread
  public ProfileAvatarView_ViewBinding(ProfileAvatarView target) {
    this(target, target);
  }

  @UiThread
  public ProfileAvatarView_ViewBinding(ProfileAvatarView target, View source) {
    this.target = target;

    target.mProfileAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mProfileAvatar'", ImageView.class);
    target.mUploadAvatar = Utils.findRequiredViewAsType(source, R.id.btnUploadAvatar, "field 'mUploadAvatar'", HatchTankButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileAvatarView target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileAvatar = null;
    target.mUploadAvatar = null;
    target.mProgressBar = null;
  }
}

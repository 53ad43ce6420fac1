/*
 * Binds the six chooser rows of AttachMultipleMediaDialog. Each row is looked up, cast to
 * LinearLayout and stored in the matching dialog field that the hide methods use, then given a
 * click listener that calls the matching handler. Binding happens in onCreateView through
 * ButterKnife.bind, before onViewCreated reads these fields. unbind reverses both steps.
 */
package io.telvolin.android.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.telvolin.android.R;

public class AttachMultipleMediaDialog_ViewBinding implements Unbinder {
  private AttachMultipleMediaDialog target;

  private View view2131296309;

  private View view2131296306;

  private View view2131296310;

  private View view2131296311;

  private View view2131296307;

  private View view2131296308;

  @UiThread
  public AttachMultipleMediaDialog_ViewBinding(final AttachMultipleMediaDialog target,
      View source) {
    this.target = target;

    View view;
    // Finding and casting both fail with an exception naming the field and method if the id is
    // missing or the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.attach_chooser_take_photo, "field 'mTakePhoto' and method 'onMakePhotoClick'");
    target.mTakePhoto = Utils.castView(view, R.id.attach_chooser_take_photo, "field 'mTakePhoto'", LinearLayout.class);
    view2131296309 = view;
    // DebouncingOnClickListener ignores further taps until the next main-thread frame after a
    // click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_chooser_pictures, "field 'mChooserPictures' and method 'onChoosePhoto'");
    target.mChooserPictures = Utils.castView(view, R.id.attach_chooser_pictures, "field 'mChooserPictures'", LinearLayout.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoosePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_chooser_take_video, "field 'mTakeVideo' and method 'onRecVideoClick'");
    target.mTakeVideo = Utils.castView(view, R.id.attach_chooser_take_video, "field 'mTakeVideo'", LinearLayout.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_chooser_video, "field 'mChooserVideo' and method 'onPickVideoClick'");
    target.mChooserVideo = Utils.castView(view, R.id.attach_chooser_video, "field 'mChooserVideo'", LinearLayout.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickVideoClick();
      }
    });
    // Both audio rows are bound like the others; hideAudioChooser relies on these two fields being
    // set.
    view = Utils.findRequiredView(source, R.id.attach_chooser_rec_audio, "field 'mRecAudio' and method 'onRecAudioClick'");
    target.mRecAudio = Utils.castView(view, R.id.attach_chooser_rec_audio, "field 'mRecAudio'", LinearLayout.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_chooser_take_audio, "field 'mChooseAudio' and method 'onPickAudioClick'");
    target.mChooseAudio = Utils.castView(view, R.id.attach_chooser_take_audio, "field 'mChooseAudio'", LinearLayout.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickAudioClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so that target can be nulled first; a second unbind finds null and
    // throws.
    AttachMultipleMediaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the dialog's view fields stops it from holding views of a layout it no longer
    // shows.
    target.mTakePhoto = null;
    target.mChooserPictures = null;
    target.mTakeVideo = null;
    target.mChooserVideo = null;
    target.mRecAudio = null;
    target.mChooseAudio = null;

    // Each row loses its listener, which holds the dialog, so the views and the dialog no longer
    // reach each other.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}

/*
 * Looks up the fragment's five views in the inflated layout, stores them in its fields, and
 * attaches debounced click listeners that call its panel, send and attach handlers. unbind
 * reverses all of this and may run only once per binding.
 */
package io.telvolin.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.telvolin.android.R;

/**
 * Binds CommentsRespondFragment's views and wires its send, attach and comments panel taps.
 */
public class CommentsRespondFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private CommentsRespondFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewSend;

  private View viewAttach;

  private View viewComments;

  @UiThread
  public CommentsRespondFragment_ViewBinding(final CommentsRespondFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text argument names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tvComments, "field 'mCommentsPanel' and method 'onCommentsPanelClick'");
    target.mCommentsPanel = Utils.castView(view, R.id.tvComments, "field 'mCommentsPanel'", TextView.class);
    viewComments = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap on send
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentsPanelClick();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.svComments, "field 'mScrollView'", ScrollView.class);
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.llComments, "field 'mCommentsList'", LinearLayout.class);
    target.mAttachmentsView = Utils.findRequiredViewAsType(source, R.id.tvAttachments, "field 'mAttachmentsView'", TextView.class);
    target.mCommentInput = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mCommentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'onSendClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAttach, "method 'onAttachClick'");
    viewAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsRespondFragment target = this.target;
    // A second unbind call throws instead of failing on the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentsPanel = null;
    target.mScrollView = null;
    target.mCommentsList = null;
    target.mAttachmentsView = null;
    target.mCommentInput = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    viewComments.setOnClickListener(null);
    viewComments = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewAttach.setOnClickListener(null);
    viewAttach = null;
  }
}

/*
 * Binds ThreadsFragment's annotated view fields to the views in its inflated layout, and clears
 * them again on unbind, on top of the binding for the base fragment's fields. Each binding object
 * supports one bind and one unbind.
 */
package io.telvolin.android.view.fragment.threads;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import io.telvolin.android.R;
import io.telvolin.android.widget.ErrorView;
import io.telvolin.android.widget.HatchTankButton;
import io.telvolin.android.widget.ThreadsView;

public class ThreadsFragment_ViewBinding extends BaseThreadsFragment_ViewBinding {
    private ThreadsFragment target;

    @UiThread
    public ThreadsFragment_ViewBinding(ThreadsFragment target, View source) {
        // The base binding runs first, for the fields declared in BaseThreadsFragment.
        super(target, source);

        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type; the quoted
        // text names the field in that failure.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mThreadsView = Utils.findRequiredViewAsType(source, R.id.responsesListView, "field 'mThreadsView'", ThreadsView.class);
        target.mBtnRespond = Utils.findRequiredViewAsType(source, R.id.btnRespond, "field 'mBtnRespond'", HatchTankButton.class);
    }

    @Override
    public void unbind() {
        ThreadsFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mErrorView = null;
        target.mRefreshLayout = null;
        target.mThreadsView = null;
        target.mBtnRespond = null;

        // Base fields are cleared after this class's own fields.
        super.unbind();
    }
}

/*
 * Combines loading and error callbacks for project screens without adding methods.
 */
package io.telvolin.android.view;

public interface ProjectView extends LoadingView, ErrorView {
}

/*
 * Common base for sign-flow screens that joins the loading and error callbacks.
 */
package io.telvolin.android.view;

public interface SignView extends LoadingView, ErrorView {

}

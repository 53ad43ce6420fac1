/*
 * Paired show and hide callbacks for a loading indicator.
 */
package io.telvolin.android.view;

public interface LoadingView {

    void showLoadingIndicator();

    void hideLoadingIndicator();

}

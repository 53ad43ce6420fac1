/*
 * Combines loading and error callbacks into one type without adding methods.
 */
package io.telvolin.android.view;

public interface BaseDrawerItemView extends LoadingView, ErrorView {
}

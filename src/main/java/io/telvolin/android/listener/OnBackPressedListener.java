/*
 * Callback contract with one back-press handler that takes no arguments and returns nothing.
 */
package io.telvolin.android.listener;

public interface OnBackPressedListener {
    void onBackPressed();
}

/*
 * Single-method contract for a screen that can be told to update.
 */
package io.telvolin.android.view;

public interface UpdatableView {

    void update();

}

package io.telvolin.android.model;

/**
 * Stands in the threads list for a response that is still being sent or uploaded.
 */
public class ThreadPlaceHolderData {
}

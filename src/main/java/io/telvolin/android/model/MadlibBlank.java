package io.telvolin.android.model;

/**
 * One blank of a mad-lib question.
 */
public class MadlibBlank {
}

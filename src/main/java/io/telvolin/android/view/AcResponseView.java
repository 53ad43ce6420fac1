package io.telvolin.android.view;

/**
 * Callback for opening the questions of one message within a project action.
 */
public interface AcResponseView {

    void showQuestionsFragment(int projectId, int actionId, int messageId);
}

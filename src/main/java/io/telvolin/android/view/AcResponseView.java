package io.telvolin.android.view;

/**
 * Callback for opening the questions of one discussion within a topic; questionId names the
 * question to open at once, 0 for none.
 */
public interface AcResponseView {

    void showQuestionsFragment(int topicId, int discussionId, int questionId);
}

/*
 * Comment thread screen that renders a non-null thread, scrolls to the last comment, finishes,
 * hides the keyboard and picks attachments.
 */
package io.telvolin.android.view;

import android.support.annotation.NonNull;

import io.telvolin.domain.model.project.threads.ThreadData;

public interface CommentsRespondView extends LoadingView, ErrorView {

    void showResponseComments(@NonNull ThreadData threadData);

    void scrollToLastComment();

    void showFinish();

    void showAttachmentPicker(Integer[] attachmentTypes);

    void hideKeyBoard();
}

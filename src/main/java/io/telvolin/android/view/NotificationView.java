/*
 * Drawer notification list that shows a non-null list and opens comments by topic and thread id.
 */
package io.telvolin.android.view;

import android.support.annotation.NonNull;

import io.telvolin.domain.model.notifications.ACListData;

import java.util.List;

public interface NotificationView extends BaseDrawerItemView {

    void showNotifications(@NonNull List<ACListData> notifications);

    void showResponseComments(int topicId, int threadId);
}

/*
 * Project timeline screen that receives a possibly null list of timeline items.
 */
package io.telvolin.android.view;

import android.support.annotation.Nullable;

import io.telvolin.domain.model.project.timeline.TimelineItemData;

import java.util.List;

public interface TimeLineView extends ProjectView {

    void showTimeline(@Nullable List<TimelineItemData> items);
}

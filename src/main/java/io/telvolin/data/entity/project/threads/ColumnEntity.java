package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;

import io.telvolin.data.entity.project.activities.QuestionOptionsEntity;

/**
 * A kanban column of a response and the cards (options) put into it.
 */
public class ColumnEntity extends RealmObject {

    private int mColumnId;
    private String mColumnText;
    private RealmList<QuestionOptionsEntity> mItems;
}

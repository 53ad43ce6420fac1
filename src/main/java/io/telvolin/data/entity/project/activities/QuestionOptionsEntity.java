package io.telvolin.data.entity.project.activities;

import io.realm.RealmObject;

import io.telvolin.data.entity.project.threads.FileEntity;

/**
 * One option of a question, with the picture or video it may show.
 */
public class QuestionOptionsEntity extends RealmObject {

    private int mOptionId;
    private String mOptionText;
    private boolean mIsActive;
    private boolean mIsExclusive;
    private FileEntity mFiles;
}

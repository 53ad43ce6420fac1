package io.telvolin.data.entity.project.threads;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One response: its text, its files and, for a kanban board, the columns it sorted cards into.
 */
public class ResponseEntity extends RealmObject {

    @PrimaryKey
    private int mResponseId;
    private String mResponseText;
    private RealmList<FileEntity> mFiles;
    private RealmList<ColumnEntity> mColumns;
}

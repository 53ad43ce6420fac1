package io.telvolin.data.entity.profile.photo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The avatar pictures a project offers its members, cached by project.
 */
public class GetProjectAvatarsResultEntity extends RealmObject {

    @PrimaryKey
    private int mProjectId;
    private RealmList<FileListEntity> mFileList;
}

package io.telvolin.data.entity.profile.photo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One of the project's avatar pictures, identified by its storage key.
 */
public class FileListEntity extends RealmObject {

    @PrimaryKey
    private String mFileKey;
    private int mField;
    private String mFileUrl;
    private String mFileName;
    private String mFolder;
    private String mFileExtension;
    private String mVideoThumbnail;
    private int mType;
}

package io.telvolin.data.entity.project.threads;

import io.realm.RealmObject;

/**
 * A file shown with a thread, a question or an option. Type 1 is a video with a thumbnail, type 2 an
 * image.
 */
public class FileEntity extends RealmObject {

    private int mType;
    private String mFilePath;
    private String mVideoThumbnail;
}

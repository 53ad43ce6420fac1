package io.telvolin.data.entity.project.timeline;

import io.realm.RealmObject;

/**
 * A file of a timeline post. Type 1 is a video with a thumbnail, type 2 an image.
 */
public class FileContentEntity extends RealmObject {

    private int mType;
    private String mFilePath;
    private String mVideoThumbnail;
}

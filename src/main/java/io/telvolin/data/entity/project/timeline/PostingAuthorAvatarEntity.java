package io.telvolin.data.entity.project.timeline;

import io.realm.RealmObject;

/**
 * The avatar of the author of a timeline post.
 */
public class PostingAuthorAvatarEntity extends RealmObject {

    private String mAvatarFilePath;
}

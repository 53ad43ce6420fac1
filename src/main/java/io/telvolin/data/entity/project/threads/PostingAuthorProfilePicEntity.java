package io.telvolin.data.entity.project.threads;

import io.realm.RealmObject;

/**
 * The avatar of the author of a thread or reply.
 */
public class PostingAuthorProfilePicEntity extends RealmObject {

    private String mAvatarFilePath;
}

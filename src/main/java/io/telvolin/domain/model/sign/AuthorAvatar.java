package io.telvolin.domain.model.sign;

/**
 * Where the signed-in author's avatar picture is.
 */
public class AuthorAvatar {

    private String mAvatarFilePath;

    public String getAvatarFilePath() {
        return mAvatarFilePath;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        mAvatarFilePath = avatarFilePath;
    }
}

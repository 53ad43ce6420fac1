package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for a Firebase Storage path: putFile stores the file's bytes under it at once.
 */
public final class StorageReference {

    private final FirebaseStorage mStorage;
    private final String mPath;

    StorageReference(FirebaseStorage storage, String path) {
        mStorage = storage;
        mPath = path;
    }

    /**
     * @return false when the file can't be read
     */
    public boolean putFile(Uri file) {
        try {
            byte[] bytes = Files.readAllBytes(new File(file.getPath()).toPath());
            synchronized (mStorage) {
                mStorage.mFiles.put(mPath, bytes);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public byte[] getBytes() {
        synchronized (mStorage) {
            return mStorage.mFiles.get(mPath);
        }
    }
}

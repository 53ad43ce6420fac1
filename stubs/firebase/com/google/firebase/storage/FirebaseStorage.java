package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage, which is not served: a bucket kept in memory for the life of the
 * process, holding the files put into it by path.
 */
public final class FirebaseStorage {

    private static FirebaseStorage sInstance;

    final Map<String, byte[]> mFiles = new HashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    public StorageReference getReference(String path) {
        return new StorageReference(this, path);
    }
}

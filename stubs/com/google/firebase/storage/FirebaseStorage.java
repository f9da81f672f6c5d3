/*
 * Stand-in for Firebase Cloud Storage (com.google.firebase.storage), which is not served here.
 * The bucket is a local folder named by the system property storage.dir (default stubs/storage);
 * getDownloadUrl() of a file gives its file: Uri.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** Read on each use, so a changed storage.dir takes effect at once. */
    static File folder() {
        return new File(System.getProperty("storage.dir", "stubs/storage"));
    }
}

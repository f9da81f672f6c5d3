// Stand-in for Firebase Realtime Database's DatabaseError (the real SDK is not served).
// The in-process tree never fails a read, so nothing reports one; it exists for the listeners.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for Firebase Realtime Database's ValueEventListener (the real SDK is not served):
// receives a snapshot of the in-process tree kept by FirebaseDatabase.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

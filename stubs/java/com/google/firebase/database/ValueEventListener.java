/* Stand-in for the Firebase Realtime Database client (its SDK is not served): reads a node once
 * over the database REST form, GET <firebase.database.url>/<path>.json. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

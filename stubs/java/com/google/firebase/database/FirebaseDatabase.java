/* Stand-in for the Firebase Realtime Database client (its SDK is not served): reads a node once
 * over the database REST form, GET <firebase.database.url>/<path>.json. */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    /**
     * Always returns the instance, while Firebase throws if no FirebaseApp was set up.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}

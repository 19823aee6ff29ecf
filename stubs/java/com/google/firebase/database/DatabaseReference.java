/* Stand-in for the Firebase Realtime Database client (its SDK is not served): reads a node once
 * over the database REST form, GET <firebase.database.url>/<path>.json. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Accepts any key with no check, while Firebase throws on '.', '#', '$', '[' or ']' in a path.
     */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** Reads the node off the main thread and reports it, or the failure, on the main thread. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // Each call makes a fresh REST request with no cache or live connection, and a timeout or
        // HTTP error gives onCancelled, while Firebase waits offline for the server.
        final Handler main = new Handler(Looper.getMainLooper());
        final String base = System.getProperty("firebase.database.url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (base == null) throw new IllegalStateException("firebase.database.url is not set");
                    HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + path + ".json").openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != 200) throw new IllegalStateException("HTTP " + connection.getResponseCode());
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                    }
                    final DataSnapshot snapshot = new DataSnapshot(new JSONTokener(body.toString("UTF-8")).nextValue());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                } catch (Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError());
                        }
                    });
                }
            }
        }).start();
    }
}

package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for Firebase Realtime Database's query at a path; see FirebaseDatabase. The listener is
 * called once, on the main thread, as Firebase calls it for the first value.
 */
public class Query {

    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        try {
            if (file == null) {
                throw new IOException("no file is named by " + FirebaseDatabase.FILE_PROPERTY);
            }
            // The file is read on the calling thread here, whereas Firebase does not block the
            // caller.
            DataSnapshot snapshot = new DataSnapshot(null, new JSONObject(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String key : path) {
                snapshot = snapshot.child(key);
            }
            final DataSnapshot result = snapshot;
            // Posted once only, while Firebase calls the listener again on every later change
            // until it is removed.
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(result);
                }
            });
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("can't read database " + file + ": " + e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
        }
        return listener;
    }
}

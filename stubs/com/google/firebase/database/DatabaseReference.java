package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Realtime Database's reference: a path in the tree; see FirebaseDatabase. */
public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        // The key is added as one segment with no check here, unlike Firebase, which splits on
        // slashes and rejects keys with characters it forbids.
        childPath.add(key);
        return new DatabaseReference(childPath);
    }
}

package com.google.firebase.database;

/** Stand-in for Firebase Realtime Database's error: says why the tree could not be read. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * This stub holds only a message, while Firebase's error also offers getCode(), getMessage()
     * and toException().
     */
    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

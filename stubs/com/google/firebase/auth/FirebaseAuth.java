package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt: anonymous sign-in
 * succeeds here, and the anonymous user stays the current user for the process until sign-out.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Set only by a test's own call: sign-in then fails, as on a device with no network. */
    public static boolean offline;

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes at once with a new anonymous user; the listeners run on the main thread. */
    public Task<AuthResult> signInAnonymously() {
        if (offline) {
            return Tasks.forException(new IOException("No network"));
        }
        // Each call makes a new user here, while Firebase hands back the anonymous user already
        // signed in, if there is one.
        currentUser = new FirebaseUser();
        return Tasks.<AuthResult>forResult(new AuthResult() {
        });
    }

    public void signOut() {
        currentUser = null;
    }
}

package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp, which no registry here serves. The auth and database
 * stand-ins beside it need no set-up, so this only hands back the one app.
 */
public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * The context is ignored here, unlike Firebase, which reads the app's options from the app's
     * resources.
     */
    public static FirebaseApp initializeApp(Context context) {
        return INSTANCE;
    }
}

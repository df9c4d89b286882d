package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's signed-in user (a sign-in service is not rebuilt): the
 * anonymous user that FirebaseAuth.signInAnonymously() makes.
 */
public class FirebaseUser {
}

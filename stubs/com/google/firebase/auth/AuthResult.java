package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's sign-in result, which the app only names as the type of
 * the sign-in Task.
 */
public interface AuthResult {
}

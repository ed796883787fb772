/*
 * Stand-in for Firebase Authentication's failure (com.google.firebase.auth.FirebaseAuthException):
 * an error code and Firebase's message for it.
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}

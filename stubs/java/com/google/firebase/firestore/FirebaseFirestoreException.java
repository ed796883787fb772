/*
 * Stand-in for Cloud Firestore's failure (com.google.firebase.firestore.FirebaseFirestoreException).
 */
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}

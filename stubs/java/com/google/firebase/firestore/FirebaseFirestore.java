/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore), a cloud database
 * that is not served here. Documents live in this process's memory, keyed by their path; every
 * call answers at once with a completed play-services Task.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Each document's fields, by path ("users/uid"). */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}

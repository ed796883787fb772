/*
 * Stand-in for Cloud Firestore's document reference (com.google.firebase.firestore.DocumentReference):
 * get, set (replaces the whole document) and update (changes the given fields of an existing one).
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(data == null ? null : new HashMap<>(data)));
        }
    }

    public Task<Void> set(Object data) {
        // Maps only, unlike Firestore's set, which also takes custom objects.
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Provided data must be a map");
        }
        synchronized (firestore) {
            firestore.documents.put(path, new HashMap<>((Map<String, Object>) data));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.documents.get(path);
            if (document == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
            }
            // A dotted key stays one literal field; Firestore's update reads it as a nested path.
            document.putAll(data);
        }
        return Tasks.forResult(null);
    }
}

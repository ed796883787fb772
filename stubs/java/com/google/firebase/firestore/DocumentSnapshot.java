/*
 * Stand-in for Cloud Firestore's document snapshot (com.google.firebase.firestore.DocumentSnapshot):
 * a copy of the document's fields when it was read, none for a missing document.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}

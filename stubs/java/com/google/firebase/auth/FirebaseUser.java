/*
 * Stand-in for Firebase Authentication's signed-in user (com.google.firebase.auth.FirebaseUser):
 * a snapshot taken at sign-in, as Firebase's is until it is reloaded or the user signs in again.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final boolean anonymous;
    boolean emailVerified;

    FirebaseUser(FirebaseAuth auth, String uid, String email, boolean anonymous, boolean emailVerified) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.anonymous = anonymous;
        this.emailVerified = emailVerified;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<Void> sendEmailVerification() {
        return auth.sendEmailVerification(this);
    }

    public Task<Void> reload() {
        return auth.reload(this);
    }
}

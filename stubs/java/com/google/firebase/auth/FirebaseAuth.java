/*
 * Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), a sign-in service
 * that is not served here. Accounts live in this process's memory; every call answers at once
 * with a completed play-services Task, whose listeners run on the main thread as Firebase's do.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseAuth {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    /** An email account: its password and verification state. */
    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        final String email;
        final String password;
        /** A verification mail was sent: the address counts as verified from the next sign-in or reload. */
        boolean verificationSent;
        boolean verified;

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }

        /** Read at sign-in and reload: as if the link in the mail had been followed since it was sent. */
        boolean verified() {
            verified |= verificationSent;
            return verified;
        }
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;
    private boolean anonymousSignInEnabled = true;

    /**
     * The real FirebaseAuth.getInstance throws IllegalStateException when the default FirebaseApp
     * is not initialized; this stub needs no initialization and creates its instance on the first
     * call.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (accounts.containsKey(key(email))) {
            return fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return fail("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        Account account = new Account(email, password);
        accounts.put(key(email), account);
        return signIn(new FirebaseUser(this, account.uid, email, false, false));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        Account account = accounts.get(key(email));
        if (account == null) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (!account.password.equals(password)) {
            return fail("ERROR_WRONG_PASSWORD", "The password is invalid or the user does not have a password.");
        }
        return signIn(new FirebaseUser(this, account.uid, account.email, false, account.verified()));
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (!anonymousSignInEnabled) {
            return fail("ERROR_OPERATION_NOT_ALLOWED", "This operation is not allowed. You must enable this service in the console.");
        }
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        return signIn(new FirebaseUser(this, uid, null, true, false));
    }

    /**
     * The real call sends a password reset mail on success; this stub sends nothing and only
     * checks the format and that the account exists.
     */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        checkNotEmpty(email);
        if (!EMAIL.matcher(email).matches()) {
            return fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (!accounts.containsKey(key(email))) {
            return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        return Tasks.forResult(null);
    }

    /** The console's switch for the anonymous sign-in provider (on by default). */
    public synchronized void setAnonymousSignInEnabled(boolean enabled) {
        anonymousSignInEnabled = enabled;
    }

    /**
     * The real call sends a verification mail; this stub sends none and only sets
     * verificationSent.
     */
    synchronized Task<Void> sendEmailVerification(FirebaseUser user) {
        Account account = user.getEmail() == null ? null : accounts.get(key(user.getEmail()));
        if (account == null) {
            return fail("ERROR_INVALID_RECIPIENT_EMAIL", "The email address is invalid.");
        }
        account.verificationSent = true;
        return Tasks.forResult(null);
    }

    /** The user's verification state read anew; a user whose account is gone fails. */
    synchronized Task<Void> reload(FirebaseUser user) {
        if (user.getEmail() != null) {
            Account account = accounts.get(key(user.getEmail()));
            if (account == null) {
                return fail("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier. The user may have been deleted.");
            }
            user.emailVerified = account.verified();
        }
        return Tasks.forResult(null);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    private static <T> Task<T> fail(String code, String message) {
        return Tasks.forException(new FirebaseAuthException(code, message));
    }

    private static String key(String email) {
        return email.toLowerCase(Locale.ROOT);
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}

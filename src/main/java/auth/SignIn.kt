package auth

import androidx.lifecycle.LiveData
import auth.login.AuthHelpersKt

/**
 * Readies a fresh sign-in: the current user is signed out, so that the next signInWithEmail signs
 * in again and its user shows a verification made since the last sign-in.
 */
fun prepareSignIn() {
    AuthHelpersKt.signOut()
}

/**
 * Signs in with email and password; the LiveData gets the user's uid, or null when it fails.
 */
fun signInWithEmail(email: String, password: String): LiveData<String> =
    AuthHelpersKt.signInWithEmail(email, password)

package auth

import androidx.lifecycle.LiveData
import auth.login.AuthHelpersKt

/**
 * Signs in with email and password; the LiveData gets the user's uid, or null when it fails.
 */
fun signInWithEmail(email: String, password: String): LiveData<String> =
    AuthHelpersKt.signInWithEmail(email, password)

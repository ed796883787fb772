package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.fan.UserRepository

/**
 * The register screen's way on without an account: an anonymous sign-in whose LiveData gets the
 * user's uid, or null when it fails.
 */
class AuthViewModel(val repository: UserRepository) : ViewModel() {

    fun loginAnonymous(): LiveData<String> = repository.signInAnonymously()
}

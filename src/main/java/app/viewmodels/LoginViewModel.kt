package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.fan.UserRepository

/**
 * Going on without an account: each read of token, or call of accountCreation, starts an anonymous
 * sign-in whose LiveData gets the user's uid, or null when it fails.
 */
class LoginViewModel(val repository: UserRepository) : ViewModel() {

    val token: LiveData<String>
        get() = repository.signInAnonymously()

    fun accountCreation(): LiveData<String> = repository.signInAnonymously()
}

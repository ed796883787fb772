package app.viewmodels

import androidx.lifecycle.ViewModel
import app.fan.UserRepository

/**
 * Holds the repository of the personal-info screen, which reads and writes the signed-in user's
 * document.
 */
class ProfileViewModel(val repository: UserRepository) : ViewModel()

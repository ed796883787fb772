package app.viewmodels

import androidx.lifecycle.ViewModel
import app.fan.SettingsHolder

/**
 * The terms screen's view model, over the shared SettingsHolder.
 */
class TermosViewModel(val settingsHolder: SettingsHolder) : ViewModel()

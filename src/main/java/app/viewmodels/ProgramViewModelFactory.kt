package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The one factory every fragment hands its repository to: it builds the requested view model
 * through the constructor that takes that repository.
 */
class ProgramViewModelFactory(private val repository: Any) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        for (constructor in modelClass.constructors) {
            val types = constructor.parameterTypes
            if (types.size == 1 && types[0].isInstance(repository)) {
                return constructor.newInstance(repository) as T
            }
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}

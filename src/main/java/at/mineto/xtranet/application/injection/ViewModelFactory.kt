package at.mineto.xtranet.application.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import at.mineto.xtranet.application.injection.annotations.PerActivity
import javax.inject.Inject
import javax.inject.Provider

/**
 * Basis ViewModelFactory, um Dagger für ViewModels nutzen zu können
 */
@PerActivity
class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key match wins; only when none exists is the map scanned for a registered
        // subclass of the requested type.
        var creator = creators[modelClass]
        if (creator == null) { // if not found then look for assignable classes
            for ((key, value) in creators) {
                // The scan follows map iteration order, so if several registered classes extend
                // modelClass, whichever comes first is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) // if no assignable found throw exception
            throw IllegalArgumentException("unknown model class $modelClass")

        try {
            // Each call asks the Provider for an instance; whether it is new depends on how that
            // ViewModel is bound.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }
}

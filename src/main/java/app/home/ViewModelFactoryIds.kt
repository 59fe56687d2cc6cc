/*
 * Builds a view model for ViewModelProvider from a fixed id. Id 6 builds BackupViewModel from a
 * StorageInteractor over LocalStorage plus the premium repository of a DatabaseModule. Id 8 builds
 * NotificationsViewModel over PremiumDependencies. Any other id builds EmptyViewModel.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.container.AppFactories
import app.container.DatabaseModule
import app.storage.LocalStorage
import app.interactors.StorageInteractor
import app.welcome.WelcomeViewModel as BackupViewModel
import app.notifications.NotificationsViewModel
import app.remoteconfig.SharedConfig
import di.PremiumDependencies
import app.quanofen.NetworkRegistry as EmptyViewModel

// The ids in the build; the others wait in ViewModelFactory.kt.
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val id: Int) : ViewModelProvider.Factory {
    companion object {
        var instance: ViewModelFactory? = null
    }

    /**
     * Each branch first checks that modelClass can accept the built type, so the unchecked cast to
     * T stays valid. A mismatch throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (id) {
            6 -> if (modelClass.isAssignableFrom(BackupViewModel::class.java)) {
                // Both lazies are new on every create call, so nothing is shared between view
                // models built here.
                val appFactories = lazy { AppFactories() }
                val databaseModule = lazy { DatabaseModule() }
                // Reading the value forces AppFactories to be built before the view model.
                appFactories.value
                val storage = LocalStorage
                val interactor = StorageInteractor(storage, 0)
                // The interactor is built with variant 0, and databaseModule is only built when
                // premiumRepository is read here.
                BackupViewModel(
                    interactor,
                    databaseModule.value.premiumRepository()
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            8 -> if (modelClass.isAssignableFrom(NotificationsViewModel::class.java)) {
                val appFactories = lazy { AppFactories() }
                appFactories.value
                val storage = LocalStorage
                // When SharedConfig.instance is null, a new config is created and stored there, so
                // later calls reuse it.
                NotificationsViewModel(
                    PremiumDependencies(SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }, storage)
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            else -> if (modelClass.isAssignableFrom(EmptyViewModel::class.java)) {
                // Ids other than 6 and 8, negative ones included, reach this branch.
                EmptyViewModel() as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
}

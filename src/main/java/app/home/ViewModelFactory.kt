/*
 * Creates view models from an integer id fixed when the factory is built, with each id wiring one
 * view-model type to its dependencies by hand. Every create overload ends in the id switch: the
 * CreationExtras overload handles ids 3 and 4 itself and otherwise falls through the
 * ViewModelProvider.Factory default to create(Class). Id 4 builds any requested class reflectively
 * through a no-arg constructor. Unlisted ids such as 6 or 8, and classes that do not match their
 * id, throw IllegalArgumentException.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.main.ListProcessor
import app.container.AppFactories
import app.container.DatabaseModule
import app.actions.SettingsRepository
import app.download.settings.MediaSettingsReader
import app.notifications.permission.AllowNotificationViewModel
import app.notifications.NotificationsViewModel
import app.modules.ModuleProvider
import app.storage.LocalStorage
import app.context.ContextHolder
import app.info.AppInfo
import app.events.EventDispatcher
import data.DownloadRepository as HomeRepository
import app.dependencies.PremiumDependencies
import app.interactors.StorageInteractor
import app.backup.BackupViewModel
import app.downloads.DownloadSettingsViewModel
import app.quanofen.NetworkRegistry as EmptyViewModel
import premium.PremiumViewModel
import com.vellator.instasave.core.data.database.AppDatabase
import kotlin.reflect.KClass

/**
 * Each unchecked `as T` in ids 0, 1, 2, 5 and 7 follows modelClass.isAssignableFrom(X), which
 * holds when X is modelClass or a subtype of it, so the returned X is a valid T.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private val id: Int) : ViewModelProvider.Factory {
    companion object {
        var instance: ViewModelFactory? = null
    }

    /**
     * The id, not modelClass, chooses the branch; for example, a factory built with id 1 and asked
     * for HomeViewModel throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (id) {
            0 -> if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                val modules = ModuleProvider(1)
                val appFactories = modules.appFactories
                appFactories.value
                val database = AppDatabase.instance
                appFactories.value
                val storage = LocalStorage
                appFactories.value
                val analyticsLogger = AppFactories.analyticsLogger()
                appFactories.value
                val events = EventDispatcher()
                // database fills both the first and the last HomeRepository parameters, and each
                // view model gets a new EventDispatcher.
                val repository = HomeRepository(database, events, storage, analyticsLogger, database)
                // logger and mediaRepository come from the provider's databaseModule and
                // dataModule, not from the locals above.
                val logger = modules.databaseModule.value.logger()
                val mediaRepository = modules.dataModule.value.mediaRepository()
                HomeViewModel(
                    repository,
                    logger,
                    mediaRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            1 -> if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                // Local lazies: the first .value read runs AppFactories() and later reads reuse
                // it, while DatabaseModule() runs only when premiumRepository() first reads it.
                val appFactories = lazy { AppFactories() }
                val databaseModule = lazy { DatabaseModule() }
                appFactories.value
                val storage = LocalStorage
                appFactories.value
                val analyticsLogger = AppFactories.analyticsLogger()
                appFactories.value
                val contextHolder = ContextHolder
                val dependencies = PremiumDependencies(storage, analyticsLogger, 0)
                val premiumRepository = databaseModule.value.premiumRepository()
                PremiumViewModel(
                    dependencies,
                    premiumRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // Same wiring as id 1, plus a SettingsRepository over LocalStorage, the database, a
            // fresh EventDispatcher and the analytics logger.
            2 -> if (modelClass.isAssignableFrom(ListProcessor::class.java)) {
                val appFactories = lazy { AppFactories() }
                val databaseModule = lazy { DatabaseModule() }
                appFactories.value
                val appInfo = AppInfo
                appFactories.value
                val storage = LocalStorage
                appFactories.value
                appFactories.value
                val database = AppDatabase.instance
                appFactories.value
                val analyticsLogger = AppFactories.analyticsLogger()
                appFactories.value
                val contextHolder = ContextHolder
                val events = EventDispatcher()
                val settingsRepository = SettingsRepository(storage, database, events, analyticsLogger)
                // The second databaseModule.value read reuses the DatabaseModule created here, so
                // logger and premiumRepository share one module.
                val logger = databaseModule.value.logger()
                val premiumRepository = databaseModule.value.premiumRepository()
                ListProcessor(
                    settingsRepository,
                    logger,
                    premiumRepository
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // Id 3 always fails through this overload; only the CreationExtras overload below
            // serves it.
            3 -> throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.")
            4 -> {
                try {
                    // getDeclaredConstructor() finds a no-arg constructor of any visibility, but a
                    // non-public one makes newInstance throw IllegalAccessException, and a class
                    // with only parameterized constructors throws NoSuchMethodException; each is
                    // rewrapped with modelClass in the message.
                    modelClass.getDeclaredConstructor().newInstance()
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }

            5 -> if (modelClass.isAssignableFrom(DownloadSettingsViewModel::class.java)) {
                lazy { AppFactories() }.value
                val appInfo = AppInfo
                val events = EventDispatcher()
                DownloadSettingsViewModel(
                    MediaSettingsReader(events)
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            7 -> if (modelClass.isAssignableFrom(AllowNotificationViewModel::class.java)) {
                lazy { AppFactories() }.value
                val storage = LocalStorage
                AllowNotificationViewModel(
                    StorageInteractor(storage, 1)
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            // Id 9 casts the result of p0.d_2() to T without checking modelClass.
            9 -> p0.d_2() as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }

    /**
     * Id 3 returns the result of X_2() cast to T, and id 4 ignores the extras; other ids take the
     * interface default, which calls create(modelClass), so ids 0 to 2, 5, 7 and 9 reach the table
     * above.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, creationExtras: CreationExtras): T {
        return when(id){
            3->{
            androidx.lifecycle.X_2() as T
        }
            4->{
                create(modelClass)
            }
            else-> super.create(modelClass, creationExtras)
        }
    }

    /**
     * Id 4 forwards to the Class-based extras overload, and the default for other ids forwards
     * there too, so every id ends in that overload.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return when(id){
            4->{
                create(modelClass.java, extras)
            }
            else-> super.create(modelClass, extras)
        }
    }
}

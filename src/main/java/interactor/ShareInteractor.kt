package interactor

import config.RemoteConfigStore
import database.DatabaseHolder
import org.koin.dsl.module

/** The share screen queues its link through the app's download queue. */
typealias ShareInteractor = DatabaseHolder

/** The two objects the share screen takes from Koin. */
val shareModule = module {
    single { ShareInteractor() }
    single { RemoteConfigStore() }
}

package config

import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import prefs.PrefsHolder
import state.NetworkState

/** The remote config as the share screen reads it, with the settings file beside it. */
class RemoteConfigStore {

    val isLoaded: Boolean get() = SharedConfig.instance?.fetched == true

    val preferences: PrefsHolder get() = DataHelper.preferences

    companion object {
        val state: NetworkState get() = DataHelper.currentState()
    }
}

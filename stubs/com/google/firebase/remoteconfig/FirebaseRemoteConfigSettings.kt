package com.google.firebase.remoteconfig

/** Stand-in for the remote-config settings: the app builds them with no options. */
class FirebaseRemoteConfigSettings private constructor() {

    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}

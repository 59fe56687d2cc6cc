package remoteconfig

// The shared remote config under the name the media worker imports.
typealias RemoteConfig = config.RemoteConfigManager

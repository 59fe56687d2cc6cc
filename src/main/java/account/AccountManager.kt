package account

// The stored login under the name the media worker imports.
typealias AccountManager = auth.AuthManager

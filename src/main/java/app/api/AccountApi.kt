package app.api

// The service's client, under the name the profile's posts tab takes it by.
typealias AccountApi = app.feed.ApiClient

package premium

// The overview's profile lists under the name its view model imports.
typealias PremiumDependencies = app.premium.PremiumDependencies

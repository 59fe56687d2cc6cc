package app.decoration

// The grid's gaps, under the name the profile's pages use.
typealias ItemSpacingDecoration = gridspacing.GridSpacingDecoration

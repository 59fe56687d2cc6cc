/*
 * Gives the app's resource provider a name in this package.
 */
package provider

typealias ResourceProvider = app.resources.ResourceProvider

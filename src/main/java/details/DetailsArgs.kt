/*
 * The profile request, under the name the details screen uses.
 */
package details

typealias DetailsArgs = profile.ProfileRequest

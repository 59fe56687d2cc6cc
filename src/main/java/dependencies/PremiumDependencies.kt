/*
 * Premium screen dependencies, importable from the dependencies package as well.
 */
package dependencies

typealias PremiumDependencies = di.PremiumDependencies

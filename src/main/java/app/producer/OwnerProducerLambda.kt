/*
 * Lets this package use app.common.OwnerProducerLambda under the same short name.
 */
package app.producer

typealias OwnerProducerLambda = app.common.OwnerProducerLambda

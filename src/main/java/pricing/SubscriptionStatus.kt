/*
 * Lets pricing code use the subscription status type directly.
 */
package pricing

typealias SubscriptionStatus = subscription.SubscriptionStatus

/*
 * Gives BillingManager a second name for callers that use the Impl name.
 */
package billing

typealias BillingManagerImpl = BillingManager

/*
 * Holds a monthly plan's display price and optional free-trial length in days.
 */
package app.pricing

data class MonthlySubscription(val price: String, val freeTrialPeriodDays: Int?)

/*
 * Holds a one-time price and an optional struck-through price to show.
 */
package app.pricing

data class OneTimePayment(val price: String, val strikethroughPrice: String?)

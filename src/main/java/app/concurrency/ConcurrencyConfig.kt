/*
 * Lets app.concurrency code refer to concurrency.ConcurrencyConfig by its simple name.
 */
package app.concurrency

typealias ConcurrencyConfig = concurrency.ConcurrencyConfig

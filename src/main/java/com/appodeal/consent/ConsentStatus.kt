/*
 * Four consent states, each carrying the uppercase name string given to it.
 */
package com.appodeal.consent

enum class ConsentStatus(val statusName: String) {
    Unknown("UNKNOWN"),
    Required("REQUIRED"),
    NotRequired("NOT_REQUIRED"),
    Obtained("OBTAINED");

    companion object
}

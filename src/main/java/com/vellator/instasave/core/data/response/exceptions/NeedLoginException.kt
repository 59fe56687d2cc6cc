package com.vellator.instasave.core.data.response.exceptions

/**
 * The message defaults to an empty string, so a caught instance's message is never null.
 */
class NeedLoginException(message: String = "") : Exception(message) {
    /** The call form that leaves the message at its default; the number is not kept. */
    constructor(mask: Int) : this()
}

/*
 * Gives an exception type whose message and cause are both null.
 */
package com.vellator.instasave.core.data.response.exceptions

class NoMediaException : Exception()

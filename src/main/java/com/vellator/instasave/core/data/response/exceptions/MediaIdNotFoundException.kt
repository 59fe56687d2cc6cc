/*
 * Declares an exception with no message or cause, so only its class identifies it.
 */
package com.vellator.instasave.core.data.response.exceptions

class MediaIdNotFoundException : Exception()

/*
 * Declares an exception subclass holding no message, cause or extra fields.
 */
package com.vellator.instasave.core.data.response.exceptions

class UserIdNotFoundException : Exception()

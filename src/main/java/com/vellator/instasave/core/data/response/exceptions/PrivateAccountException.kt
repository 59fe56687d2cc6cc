/*
 * Defines an Exception subtype with no message or cause, so catchers recognise it by type alone.
 */
package com.vellator.instasave.core.data.response.exceptions

class PrivateAccountException : Exception()

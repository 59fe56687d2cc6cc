/*
 * Defines an exception built with no arguments, so its message and cause stay null.
 */
package com.vellator.instasave.core.data.response.exceptions

class UnsupportedMediaTypeException : Exception()

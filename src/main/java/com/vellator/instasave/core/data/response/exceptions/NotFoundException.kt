/*
 * Declares a bare exception whose only information is its own type.
 */
package com.vellator.instasave.core.data.response.exceptions

class NotFoundException : Exception()

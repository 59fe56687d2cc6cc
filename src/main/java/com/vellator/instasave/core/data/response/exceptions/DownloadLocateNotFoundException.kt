/*
 * Defines an exception with no message, told apart from others only by its type.
 */
package com.vellator.instasave.core.data.response.exceptions

class DownloadLocateNotFoundException : Exception()

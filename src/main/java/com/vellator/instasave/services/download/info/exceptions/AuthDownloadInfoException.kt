/*
 * Its message joins the reason's string form and the given text with a space.
 */
package com.vellator.instasave.services.download.info.exceptions

import request.InfoRequestType

internal class AuthDownloadInfoException(reason: InfoRequestType, message: String) :
    Exception("$reason $message")

/*
 * Same message shape as the auth exception: the reason, a space, then the text.
 */
package com.vellator.instasave.services.download.info.exceptions

import request.InfoRequestType

internal class NotAuthDownloadInfoException(reason: InfoRequestType, message: String) :
    Exception("$reason $message")

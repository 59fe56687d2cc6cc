package app.response

import logging.AppLogger

/** The request log of the response creators. */
val LOG = AppLogger

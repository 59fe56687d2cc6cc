package errors

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The server could not be reached or the connection broke; a retry may work. */
fun Throwable.isConnectionError(): Boolean =
    this is ConnectException || this is UnknownHostException || this is SocketTimeoutException || this is SocketException

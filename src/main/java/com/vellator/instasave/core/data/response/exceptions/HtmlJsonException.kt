package com.vellator.instasave.core.data.response.exceptions

/**
 * An HTML page came where the service answers with JSON, such as a login page.
 */
class HtmlJsonException : Exception()

package app.parser

/**
 * Turns a response body into the model a request promises. The numbered mappers implement it,
 * each by overriding one of parseResponse or invoke.
 */
interface ResponseParser {
    suspend fun parseResponse(response: String): Any? = invoke(response)

    suspend fun invoke(data: String): Any? = parseResponse(data)

    suspend fun parse(body: String): Any? = parseResponse(body)
}

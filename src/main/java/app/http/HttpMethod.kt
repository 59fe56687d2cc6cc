/*
 * The two request methods a request can use: GET and POST.
 */
package app.http

enum class HttpMethod {
    GET,
    POST,
}

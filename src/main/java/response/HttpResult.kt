package response

/**
 * The status code and the body (read as UTF-8) of an HTTP response.
 */
data class HttpResult(val code: Int, val body: String?)

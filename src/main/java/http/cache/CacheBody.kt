package http.cache

// A downloaded response body, under the names the transfer code uses.
typealias CacheBody = okhttp3.ResponseBody
typealias CacheSource = okhttp3.ResponseBody

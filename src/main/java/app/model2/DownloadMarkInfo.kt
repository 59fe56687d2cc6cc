/*
 * Treats two download marks as equal exactly when their URLs match.
 */
package app.model2

data class DownloadMarkInfo(
    val url: String
){
    override fun equals(other: Any?): Boolean =
        other is DownloadMarkInfo && url == other.url
    
    override fun hashCode(): Int =
        url.hashCode()
}

package feed

/**
 * equals stays generated over all three fields. It matches the hashCode below because both use the
 * same fields.
 */
data class FeedPosts(val endCursor: String?, val posts: ArrayList<Any>, val hasNextPage: Boolean) {
    // Hash and text follow the order posts, hasNextPage, endCursor rather than the constructor order.
    override fun hashCode(): Int =
        (posts.hashCode() * 31 + hasNextPage.hashCode()) * 31 + (endCursor?.hashCode() ?: 0)

    override fun toString(): String =
        "FeedPosts(posts=$posts, hasNextPage=$hasNextPage, endCursor=$endCursor)"
}

/*
 * Looks up the repository items matching the query and returns true as soon as one item maps to a
 * resource key that the API reports as existing.
 */
package app.feed

import keys.ResourceKeys

/**
 * Checks whether any item found for the query has an existing resource.
 */
class StoryMatchChecker(
    private val context: ScraperContext,
    private val query: String
) {
    suspend fun check(): Boolean {
        val repo = context.profileRepo
        val list = repo.findByQuery(query)
        
        if (list.isEmpty()) {
            return false
        }

        for (item in list) {
            val key = ResourceKeys.of(item)
            // An item with no key counts as missing, so the loop moves on to the next item.
            val exists = if (key != null) {
                context.api.resourceExists(key)
            } else {
                false
            }
            
            if (exists) {
                return true
            }
        }
        
        // Reached only when the list is nonempty but no item had an existing resource.
        return false
    }
}

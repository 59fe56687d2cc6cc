/*
 * Holds a product id with its type, compared by value.
 */
package billing2

data class BillingProduct(
    val id: String,
    val type: ProductType,
)

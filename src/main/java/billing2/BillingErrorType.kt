package billing2

/** The billing step that failed; a BillingError carries it with the store's response code. */
enum class BillingErrorType {
    BILLING_CONNECTION_ERROR,
    PURCHASE_ERROR,
    ACKNOWLEDGE_ERROR,
    CONSUME_ERROR,
    QUERY_PRODUCT_DETAILS_ERROR,
    QUERY_PURCHASES_ERROR,
    NO_PRODUCTS_ERROR,
    LAUNCH_BILLING_FLOW_ERROR,
}

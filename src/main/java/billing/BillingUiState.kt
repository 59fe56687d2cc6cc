package billing

/** The billing state the screens observe; the BillingManager is the one implementation. */
interface BillingUiState

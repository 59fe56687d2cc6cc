package app.bidding

/**
 * A data class that represents a verification model.
 * The model includes information about the verification, such as the verification URL, vendor, and parameters.
 *
 * @property url The URL of the verification.
 * @property vendor The vendor of the verification.
 * @property params The parameters associated with the verification.
 */
data class VerificationModel(
    val url: String,
    val vendor: String,
    val params: String,
)

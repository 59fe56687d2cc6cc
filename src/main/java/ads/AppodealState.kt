package ads

/** What MainActivity keeps of the ad SDK between its calls. */
object AppodealState {
    // Set after each interstitial request: true when the SDK had nothing to show.
    var showFailed = false
}

package app.insets

/** How Yg.H_2.K pads a view by the system bars. */
enum class InsetsMode {
    // Every side, so that the pages of a full-screen pager keep clear of both bars.
    pager,
}

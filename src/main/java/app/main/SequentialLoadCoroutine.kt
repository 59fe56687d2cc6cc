package app.main

// Runs the two loading steps one after the other.
suspend fun sequentialLoad(viewModel: PromoViewModel) {
    // Both calls finish in this order; the second never starts before the first returns.
    viewModel.loadFirst()
    viewModel.loadSecond()
}

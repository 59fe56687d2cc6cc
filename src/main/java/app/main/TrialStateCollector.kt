package app.main

import app.state.TrialState

class TrialStateCollector(private val owner: PromoViewModel) {
    suspend fun collect() {
        val checker = owner.checker
        // Each field is the negation of a checker result, in the order of the offer's rows.
        owner.stateEmitter.emit(
            TrialState(
                !checker.q(),
                !checker.t(),
                !checker.v(),
                !checker.s(),
                !checker.p(),
                !checker.r()
            )
        )
    }
}

package app.main

import app.state.TrialState

class TrialStateCollector(private val owner: PromoViewModel) {
    suspend fun collect() {
        val checker = owner.checker
        // Each field is the negation of a checker result; t() is called twice, so the second and
        // third fields come from separate calls.
        owner.stateEmitter.emit(
            TrialState(
                !checker.q(),
                !checker.t(),
                !checker.t(),
                !checker.s(),
                !checker.p(),
                !checker.r()
            )
        )
    }
}

package app.profile

/** A page's paging: whether more pages follow, where the next starts and whether one is loading. */
class RequestState {
    var pending = true
    var cursor: String? = null
    var busy = false
}

package coroutines

typealias Job2 = kotlinx.coroutines.Job

package androidx.work

/** The name the workers use for WorkManager's failed-work result. */
typealias n_2 = ListenableWorker.Result.Failure

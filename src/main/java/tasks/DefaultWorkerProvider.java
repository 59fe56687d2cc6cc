/*
 * WorkerProvider whose two methods each return a new CompletedWorkResult; the request and
 * continuation passed to the second are not read.
 */
package tasks;

import work.CompletedWorkResult;
import work.WorkResult;

import worker.WorkerContinuation;
import worker.WorkerRequest;

public final class DefaultWorkerProvider implements WorkerProvider {
    @Override
    public final WorkResult createWorker() {
        return new CompletedWorkResult();
    }

    @Override
    public final Object createWorkerForParams(WorkerRequest params, WorkerContinuation continuation) {
        return new CompletedWorkResult();
    }
}

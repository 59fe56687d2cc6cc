/*
 * Factory contract for work results: one method takes no input, the other a request and a
 * continuation.
 */
package tasks;

import work.WorkResult;

import worker.WorkerContinuation;
import worker.WorkerRequest;

public interface WorkerProvider {

    WorkResult createWorker();

    Object createWorkerForParams(WorkerRequest params, WorkerContinuation continuation);
}

/*
 * Abstract base for coroutine scopes bound to a FragmentView and a CollectorHelper store. Each
 * instance creates its own job at construction, and getCoroutineContext joins that job with the
 * shared ContextHolder.context through ShareIntentFactory.plus. Subclasses supply the work in
 * execute.
 */
package coroutines;

import app.util2.CollectorHelper;

import jobs.CoroutineContext2;
import jobs.CoroutineHelper;
import jobs.Dispatchers;
import jobs.JobHandle;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import dispatch.ContextHolder;

import scheduling.SchedulerDispatcher;

import app.tls.ShareIntentFactory;

public abstract class FragmentViewModel
implements CoroutineScope {

    public final JobHandle job;
    public final FragmentView features;
    public final CollectorHelper store;

    public FragmentViewModel(FragmentView fragmentView, CollectorHelper store) {
        this.features = fragmentView;
        this.store = store;
        // One job per instance, created once, so every context returned below carries the same
        // job.
        this.job = CoroutineHelper.createJob();
    }

    public abstract void execute();

    public final CoroutineContext getCoroutineContext() {
        SchedulerDispatcher dispatcher = Dispatchers.DEFAULT;
        CoroutineContext2 context = ContextHolder.context;
        JobHandle localJob = this.job;
        return ShareIntentFactory.plus(localJob, context);
    }
}

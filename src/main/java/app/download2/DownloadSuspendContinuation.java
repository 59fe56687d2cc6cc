/*
 * Resume frame for MediaDownloader.awaitCondition. It keeps a long, an int, an object and a
 * DownloadTask across a suspension.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import runtime.Result;

import tasks.DownloadTask;

public final class DownloadSuspendContinuation extends ContinuationImpl {
    public long J$0;
    public int I$0;
    public Object L$0;
    public DownloadTask L$1;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadSuspendContinuation(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        Object access$awaitCondition = this.this$0.awaitCondition(null, this);
        // Unlike the other frames, this one wraps a value returned without suspending in a Result
        // before handing it back. The suspension marker passes through unwrapped.
        if (access$awaitCondition == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return access$awaitCondition;
        }
        return new Result(access$awaitCondition);
    }
}

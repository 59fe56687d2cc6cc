/*
 * Resume state for ForegroundUpdater.debounceForeground: the fields keep the handler and worker
 * across a suspension, and invokeSuspend stores the result, sets label's top bit and calls
 * debounceForeground again with this object.
 */
package tasks;

import androidx.work.CoroutineWorker;

import coroutine.ContinuationBase;

public final class SaveContinuation extends ContinuationBase {
	public ForegroundUpdater sourceHandler;
	public CoroutineWorker worker;
	public Object result;
	public int label;
	public final ForegroundUpdater owner;

	public SaveContinuation(ForegroundUpdater owner, ContinuationBase completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.debounceForeground(null, this);
	}
}

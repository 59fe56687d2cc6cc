/*
 * Resume state for ForegroundUpdater.updateForeground: the fields keep values across a suspension,
 * and invokeSuspend stores the result, sets label's top bit and calls updateForeground again with
 * this object.
 */
package tasks;

import coroutine.ContinuationBase;

import semaphore.AccessLock;

public final class FetchContinuation extends ContinuationBase {
	public Object state;
	public AccessLock client;
	public Object result;
	public int label;
	public final ForegroundUpdater owner;

	public FetchContinuation(ForegroundUpdater owner, ContinuationBase completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= 0x80000000;
		return owner.updateForeground(null, this);
	}
}

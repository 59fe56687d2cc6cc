/*
 * Resume state for UpdateResult.sync: invokeSuspend records the latest result, sets label's top
 * bit and calls sync again with this object.
 */
package tasks;

import coroutine.ContinuationBase;

public final class SyncContinuation extends ContinuationBase {
	public Object savedState;
	public Object lastResult;
	public int label;
	public final UpdateResult owner;

	public SyncContinuation(UpdateResult owner, ContinuationBase completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		lastResult = result;
		label |= 0x80000000;
		return owner.sync(this);
	}
}

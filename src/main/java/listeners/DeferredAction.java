/*
 * Runnable that calls o9_2's a when kind is 0 and b otherwise, on whichever thread runs it.
 */
package listeners;

import com.my.target.o9_2;

public final class DeferredAction implements Runnable {
	public final int kind;
	public final o9_2 task;

	public DeferredAction(o9_2 task, int kind) {
		this.kind = kind;
		this.task = task;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> task.a();
			default -> task.b();
		}
	}
}

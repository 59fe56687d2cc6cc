/*
 * Saves a target, a t_2 value and a float at construction. When the l_2.b_2 callback fires, it
 * passes them on together with the delivered item and listener.
 */
package listeners;

import com.my.target.a3_2;
import com.my.target.e3_2;
import com.my.target.i3_2;
import com.my.target.m3;
import com.my.target.s5_2;
import com.my.target.t3_2;
import com.my.target.t_2;

// Forwards the callback to one of two targets, chosen by kind.
public final class DispatchCallback implements com.my.target.l_2.b_2 {

	public final int kind;
	public final Object target;
	public final t_2 data;
	public final float amount;

	public DispatchCallback(Object target, t_2 data, float amount, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
		this.amount = amount;
	}

	@Override
	public final void a(t_2 item, com.my.target.m_2 listener) {
		// Kind 0 needs an a3_2 target, t3_2 data and an e3_2 item. Any other kind needs i3_2, s5_2
		// and m3, or a cast throws.
		switch (kind) {
			case 0 -> ((a3_2) target).a((t3_2) data, amount, (e3_2) item, listener);
			default -> ((i3_2) target).a((s5_2) data, amount, (m3) item, listener);
		}
	}
}

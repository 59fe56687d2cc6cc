/*
 * Keeps the seven values that config.a needs. When the v_2.b_2 callback later supplies only a
 * result and a slot id, they are passed on together with everything saved here.
 */
package listeners;

import android.content.Context;

import com.my.target.e6_2;
import com.my.target.r8_2;
import com.my.target.u_2;
import com.my.target.v_2;

import java.util.ArrayList;

public final class BannerCallback implements v_2.b_2 {
	public final com.my.target.l_2 config;
	public final e6_2 slot;
	public final ArrayList items;
	public final v_2 loader;
	public final r8_2 factory;
	public final Context context;
	public final com.my.target.l_2.b_2 listener;

	public BannerCallback(com.my.target.l_2 config, e6_2 slot, ArrayList items, v_2 loader, r8_2 factory, Context context, com.my.target.l_2.b_2 listener) {
		this.config = config;
		this.slot = slot;
		this.items = items;
		this.loader = loader;
		this.factory = factory;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void a(u_2 result, String slotId) {
		// The stored fields come first in the argument order, followed by the two values delivered
		// to the callback.
		config.a(slot, items, loader, factory, context, listener, result, slotId);
	}
}

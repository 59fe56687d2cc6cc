/*
 * Saves five values. When a6_2 delivers a Map, factory.a receives the saved slot id, config, slot,
 * context and listener, with that map appended last.
 */
package listeners;

import android.content.Context;

import com.my.target.a6_2;
import com.my.target.e6_2;
import com.my.target.v_2;

import java.util.Map;

public final class MapCallback implements a6_2.a_2 {
	public final String slotId;
	public final v_2.a_2 factory;
	public final com.my.target.j_2 config;
	public final e6_2 slot;
	public final Context context;
	public final v_2.b_2 listener;

	public MapCallback(v_2.a_2 factory, String slotId, com.my.target.j_2 config, e6_2 slot, Context context, v_2.b_2 listener) {
		this.factory = factory;
		this.slotId = slotId;
		this.config = config;
		this.slot = slot;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public final void a(Map map) {
		factory.a(slotId, config, slot, context, listener, map);
	}
}

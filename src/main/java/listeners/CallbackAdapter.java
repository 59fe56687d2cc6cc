/*
 * One object implements many single-method callback interfaces, and the kind given at construction
 * picks, inside each method, how target is cast and which of its methods runs. A kind with no
 * matching case falls to that method's default branch, which casts target to the branch's type and
 * throws ClassCastException when it does not fit. invoke works the other way round from the rest:
 * its argument is the listener or player object, and target carries the value delivered to it.
 */
package listeners;

import android.location.LocationManager;
import android.view.View;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.google.android.gms.tasks.OnSuccessListener;
import com.my.target.e1;
import com.my.target.e3_2;
import com.my.target.g3_2;
import com.my.target.instreamads.InstreamAd;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.j0_2;
import com.my.target.j8_2;
import com.my.target.k1_2;
import com.my.target.m3;
import com.my.target.n6_2;
import com.my.target.n8_2;
import com.my.target.na_2;
import com.my.target.p6_2;
import com.my.target.qa_2;
import com.my.target.r7_2;
import com.my.target.t_2;
import com.my.target.u8_2;
import com.my.target.ub_2;
import com.my.target.v5_2;
import com.my.target.w0_2;
import com.my.target.wb;
import com.my.target.x4_2;
import com.my.target.x_2;
import com.my.target.y2_2;
import com.my.target.z7;
import com.my.target.z8;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.u_2;

import java.io.IOException;

import r0.I_2;

import w6.C_2;

// Forwards each callback to the target chosen by kind.
public final class CallbackAdapter implements n8_2.a_2, j0_2.e_2.a_2, e1.a_2, com.my.target.l_2.b_2, p6_2.b_2.a_2, x_2.a_2, w0_2.a_2, wb.a_2, y2_2.b_2, k1_2, j8_2, FunctionWithThrowable, u0.g_2, hg.e_2, OnSuccessListener {
	public final int kind;
	public final Object target;

	public CallbackAdapter(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Keeps only data, as target, and fixes kind at 21, which invoke's default branch reads as an
	 * I0.n_2; the other arguments are not stored.
	 */
	public CallbackAdapter(z0.a_2 time, I0.i info, I0.n_2 data, IOException error, boolean flag) {
		this.kind = 21; this.target = data;
	}

	/**
	 * The z0.a_2 argument is not stored; only target and kind are kept.
	 */
	public CallbackAdapter(z0.a_2 time, Object target, int kind) {
		this.kind = kind; this.target = target;
	}

	@Override
	public void a() {
		// Kinds 0, 1, 4 and 5 have their own cases; every other kind treats target as a u8_2.
		switch (kind) {
			case 0 -> ((g3_2) target).h();
			case 1 -> ((j0_2) target).g();
			case 4 -> p6_2.g((p6_2) target);
			case 5 -> ((r7_2) target).b();
			default -> u8_2.c((u8_2) target);
		}
	}

	@Override
	public void a(View view, int position) {
		switch (kind) {
			default -> ((z8) target).a(view, position);
		}
	}

	@Override
	public void a(t_2 item, com.my.target.m_2 listener) {
		// Kinds 3 and 22 have their own cases; any other kind needs an InstreamAudioAd target and
		// an m3 item.
		switch (kind) {
			case 3 -> ((na_2) target).a((qa_2) item, listener);
			case 22 -> ((InstreamAd) target).a((e3_2) item, listener);
			default -> ((InstreamAudioAd) target).a((m3) item, listener);
		}
	}

	@Override
	public void a(Object object) {
		switch (kind) {
			default -> ((z7) target).a((v5_2) object);
		}
	}

	@Override
	public void a(rg.i value) {
		switch (kind) {
			default -> ((C_2) ((o6.c_2) target).b).getClass();
		}
	}

	@Override
	public void a(boolean enabled) {
		switch (kind) {
			case 7 -> ((ub_2) target).a(enabled);
			default -> ((y2_2) target).a(enabled);
		}
	}

	@Override
	public Object apply(Object obj) {
		switch (kind) {
			default -> { return u_2.a((u_2) target, (LocationManager) obj);
			}
		}
	}

	/**
	 * Ignores kind, so target must be a j8.f_2. The bytes are wrapped with F4.c_2.DEFAULT, and
	 * then z receives them with a new B0.a_2(11).
	 */
	public void sendBytes(byte[] bytes) {
		F4.a_2 req = new F4.a_2(bytes, F4.c_2.DEFAULT);
		j8.f_2 holder = (j8.f_2) target;
		B0.a_2 stub = new B0.a_2(11);
		holder.z(req, stub);
	}

	@Override
	public void c() {
		switch (kind) {
			case 2 -> ((n6_2.e_2) target).a();
			default -> ((x4_2) target).h();
		}
	}

	@Override
	public void invoke(Object o) {
		// Kind 20 adds to the player's x and y counters instead of replacing them, so repeated
		// events accumulate.
		switch (kind) {
			case 13 -> ((I_2) o).onMediaMetadataChanged((r0.C_2) target);
			case 14 -> ((I_2) o).onCues((t0.c_2) target);
			case 15 -> ((I_2) o).onMediaMetadataChanged(((y0.q_2) target).b.L);
			case 16 -> ((I_2) o).onMetadata((Metadata) target);
			case 19 -> ((z0.i) o).n = (ExoPlaybackException) target;
			case 20 -> { z0.i player = (z0.i) o;
				player.x += ((y0.e_2) target).g;
				player.y += ((y0.e_2) target).e; }
			// Any other kind, including 21 from the five-argument constructor, copies the a field
			// of an I0.n_2 target into v.
			default -> { z0.i player = (z0.i) o;
				player.v = ((I0.n_2) target).a; }
		}
	}

	@Override
	public void onSuccess(Object result) {
		switch (kind) {
			case 24 -> ((vb.m_2) target).invoke(result);
			default -> ((vb.m_2) target).invoke(result);
		}
	}
}

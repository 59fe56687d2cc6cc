/*
 * Runnable whose kind picks which deferred call runs on target with argument. Kinds 0 to 6 call
 * one method on a my.target object, and kind 7 folds a y0.w_2 update into a y0.t_2 player. Any
 * other kind delivers a Q_2 message to its handler and marks it with b(true), even when the
 * handler throws.
 */
package listeners;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.my.target.d7_2;
import com.my.target.e6_2;
import com.my.target.eb_2;
import com.my.target.n5_2;
import com.my.target.n6_2;
import com.my.target.p2_2;
import com.my.target.s1_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import r0.P_2;
import r0.S_2;

import y0.N_2;
import y0.Q_2;
import y0.s_2;
import y0.t_2;
import y0.w_2;

// Runs one of several deferred actions, chosen by kind.
public final class TaskRunner implements Runnable {
	public final int kind;
	public final Object target;
	public final Object argument;
	public TaskRunner(int kind, Object target, Object argument) {
		this.kind = kind; this.target = target; this.argument = argument;
	}
	@Override
	public final void run() {
		switch (kind) {
			case 0 -> ((d7_2) target).a((ProgressBar) argument);
			case 1 -> ((e6_2) target).a((Context) argument);
			case 2 -> ((eb_2) target).f((String) argument);
			case 3 -> ((n5_2) target).a((Context) argument);
			case 4 -> ((n6_2.d_2) target).a((String) argument);
			case 5 -> ((p2_2) target).a((Context) argument);
			case 6 -> { HashMap map = (HashMap) argument;
				((s1_2) target).a(map); }
			case 7 -> { t_2 player = (t_2) target; w_2 update = (w_2) argument;
				// E counts pending operations, and this update acknowledges c of them. For
				// example, E 3 and c 2 leaves 1, so the player state is not refreshed yet.
				int i; player.E = i = player.E - update.c;
				boolean hasPosition = update.d;
				boolean discontinuity = true;
				// F, G and H carry over between partial updates, so a later update with d set
				// overwrites F and makes G request the discontinuity check below.
				if (hasPosition) { player.F = update.e; player.G = true; }
				if (update.f) player.H = update.g;
				// the update is applied only once no operations are pending
				if (i == 0) { S_2 timeline = update.b.a; if (!player.c0.a.p() && timeline.p()) { player.d0 = -1; player.e0 = 0L; }
					// Each entry of the timeline's j array is stored by index into the matching
					// entry of r, after u0.a_2.i is given whether the two sizes agree.
					if (!timeline.p()) { List list = Arrays.asList(((y0.S_2) timeline).j); u0.a_2.i(list.size() == player.r.size());
						for (int j = 0; j < list.size(); ++j) ((s_2) player.r.get(j)).b = (S_2) list.get(j); } long position;
					// A discontinuity is reported when the period id or the position differs from
					// c0. For a non-empty timeline where b.b.b() is false, the position adds the
					// period's g offset, so d 5000 with g 2000 gives 7000; otherwise d is used as
					// is. Long.MIN_VALUE + 1 is passed when no new position applies.
					if (player.G) { discontinuity = !update.b.b.equals(player.c0.b) || update.b.d != player.c0.r; if (discontinuity) { if (!timeline.p() && !update.b.b.b()) { N_2 info = update.b; Object key = info.b.a; P_2 period = player.q; timeline.g(key, period); position = info.d + period.g; } else position = update.b.d; }
						else position = -9223372036854775807L; } else { position = -9223372036854775807L; discontinuity = false; }
					// Clearing G makes the next batch start without a pending position.
					player.G = false; player.u1(update.b, 1, player.H, discontinuity, player.F, position, -1); } }
			default -> { Q_2 message = (Q_2) argument;
				// The finally block runs b(true) whether or not the handler throws.
				// ExoPlaybackException is logged and rethrown unchecked, because run cannot throw
				// checked exceptions.
				try { synchronized (message) { } try { message.a.handleMessage(message.d, message.e); }
					finally { message.b(true); } }
				catch (ExoPlaybackException e) { u0.a_2.m("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e); throw new RuntimeException(e); } }
		}
	}
}

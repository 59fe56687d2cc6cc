/*
 * Gathers many unrelated single-method callbacks into one class, and the integer b chooses what
 * each interface method does. Each override switches on b. Extractor creation maps codes to
 * extractor arrays, apply and execute cast their argument to the type the branch expects, g builds
 * a zeroed counter map, and d resets or updates a G0. The caller must pair each code with the
 * matching call and argument type, or the unchecked cast throws ClassCastException.
 */
package io.bidmachine.media3.exoplayer.trackselection

import android.net.Uri
import android.os.Bundle

import io.bidmachine.media3.common.Bundleable
import io.bidmachine.media3.extractor.DefaultExtractorsFactory
import io.bidmachine.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
import io.bidmachine.media3.extractor.Extractor
import io.bidmachine.media3.extractor.ExtractorsFactory
import io.bidmachine.media3.extractor.flv.FlvExtractor
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder
import io.bidmachine.media3.extractor.mkv.MatroskaExtractor
import io.bidmachine.media3.extractor.mp3.Mp3Extractor
import io.bidmachine.media3.extractor.mp4.FragmentedMp4Extractor
import io.bidmachine.media3.extractor.mp4.Mp4Extractor
import io.bidmachine.media3.extractor.mp4.Track
import io.bidmachine.media3.extractor.ogg.OggExtractor
import io.bidmachine.media3.extractor.ts.Ac3Extractor
import io.bidmachine.media3.extractor.ts.Ac4Extractor
import io.bidmachine.media3.extractor.ts.AdtsExtractor
import io.bidmachine.media3.extractor.ts.PsExtractor
import io.bidmachine.media3.extractor.ts.TsExtractor
import io.bidmachine.rendering.internal.o_2
import io.bidmachine.rendering.internal.p_2
import io.bidmachine.rendering.utils.Executable
import io.sentry.G0
import io.sentry.H0
import io.sentry.O0_2
import io.sentry.Z_2
import io.sentry.protocol.t_2

import j1.q_2

import java.lang.reflect.Constructor
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * b is the only state and never changes after construction; codes that no branch names fall into
 * each method's last branch.
 */
class d_2(@JvmField val b: Int) : Bundleable.Creator<Bundleable>, ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate, y5.h_2, Executable<Any?>, H0, Z_2, io.sentry.util.b_2 {

    /**
     * Returns null for every code.
     */
    override fun a(): Any? {
        return null
    }

    /**
     * Code 10 hands a Track to Mp4Extractor, code 28 returns the input cast to q_2, and every
     * other code reads a duration from m1.a_2.
     */
    override fun apply(input: Any?): Any? {
        if (b != 10){
            if (b != 28) {
                val duration = (input as m1.a_2).b
                // Only this one sentinel becomes 0L, for example -9223372036854775807 gives 0.
                // Every other value, negatives included, is returned unchanged.
                return if (duration == -9223372036854775807L) 0L else duration
            }
            return (input as q_2)
        }
        return Mp4Extractor.b(input as Track)
    }

    /**
     * Codes 3 to 15, except 7 and 10, each pick one extractor set; all other codes, including 7
     * and 10, yield the TsExtractor array.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (b) {
            9 -> Mp4Extractor.a()
            8 -> FragmentedMp4Extractor.a()
            15 -> PsExtractor.a()
            13 -> Ac4Extractor.a()
            6 -> Mp3Extractor.a()
            14 -> AdtsExtractor.a()
            12 -> Ac3Extractor.a()
            5 -> MatroskaExtractor.a()
            4 -> FlvExtractor.a()
            11 -> OggExtractor.a()
            3 -> io.bidmachine.media3.extractor.g_2.b()
            else -> TsExtractor.a()
        }
    }

    /**
     * Codes 23 and 24 return a fresh object on each call; every other code builds the counter map
     * below.
     */
    override fun g(): Any? {
        return if (b != 23) {
            if (b != 24){
                // Holds one AtomicLong at zero for each pair of reason and category, so R reasons
                // and C categories give R*C entries. The unmodifiable wrapper fixes the keys, but
                // the counters inside stay mutable.
                val index = ConcurrentHashMap<io.sentry.clientreport.c_2, AtomicLong>()
                io.sentry.clientreport.d_2.values().forEach { reason ->
                    for (category in io.sentry.g_2.values()){
                        index[io.sentry.clientreport.c_2(reason.getReason(), category.getCategory())] = AtomicLong(0L)
                    }
                }
                return Collections.unmodifiableMap(index)
            }
            io.sentry.metrics.b_2()
        } else {
            O0_2()
        }
    }

    /**
     * Code 1 takes the constructor from DefaultExtractorsFactory.b(); every other code takes it
     * from a().
     */
    override fun getConstructor(): Constructor<*> {
        return when (b) {
            1 -> DefaultExtractorsFactory.b()
            else -> DefaultExtractorsFactory.a()
        }
    }

    /**
     * Passes this instance along, so the URI-aware path can still reach the code-based
     * createExtractors above.
     */
    override fun createExtractors(uri: Uri, map: MutableMap<String, MutableList<String>>): Array<Extractor> {
        return io.bidmachine.media3.extractor.g_2.a(this, uri, map)
    }

    override fun safeExecute(o: Any?): Boolean {
        return io.bidmachine.rendering.utils.a_2.a(this, o)
    }

    /**
     * Ignores b and delegates the frame check to Mp3Extractor.
     */
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return Mp3Extractor.b(version, id0, id1, id2, id3)
    }

    /**
     * Code 17 pauses an o_2, 18 calls m on it, 19 calls b on an h_2, and any other code calls f on
     * a p_2.
     */
    override fun execute(param: Any?) {
        if (b != 17){
            if (b != 18){
                if (b != 19){
                    (param as p_2).f()
                    return
                }
                (param as io.bidmachine.rendering.internal.h_2).b()
                return
            }
            (param as o_2).m()
            return
        }
        (param as o_2).pause()
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return DefaultTrackSelector.SelectionOverride.a(bundle)
    }

    /**
     * Code 21 clears the scope, 25 passes t_2.c to g.b, and any other code hands g a k_2 of kind
     * 10 that wraps g itself.
     */
    override fun d(g: G0) {
        if (b != 21){
            if (b != 25){
                g.d(io.bidmachine.media3.exoplayer.video.k_2(g, 10))
                return
            }
            g.b(t_2.c)
            return
        }
        // f is cleared before the observers are called, so each observer receives it already
        // empty.
        g.b = null
        g.d = null
        g.c = null
        g.e.clear()
        val f = g.f
        f.clear()
        for (observer in g.j.getScopeObservers()) {
            observer.e(f)
        }
        g.g.clear()
        g.h.clear()
        g.i.clear()
        // g.a() runs after the other collections are cleared and before p is cleared.
        g.a()
        g.p.clear()
    }
}

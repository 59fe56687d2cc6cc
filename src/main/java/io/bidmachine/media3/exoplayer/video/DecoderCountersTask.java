/*
 * Wraps a dispatcher and its decoder counters in a Runnable that, when run, hands both to one of
 * two static EventDispatcher methods chosen by an int mode. Whatever executes the Runnable decides
 * when and on which thread that call happens.
 */
package io.bidmachine.media3.exoplayer.video;

import io.bidmachine.media3.exoplayer.DecoderCounters;

public final class DecoderCountersTask implements Runnable {

    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public DecoderCountersTask(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters,
                        int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        // Only mode 0 selects i; every other value, negatives included, falls to d.
        switch (mode) {
            case (0): {
                VideoRendererEventListener.EventDispatcher.i(dispatcher, counters);
                return;
            }
            default: {
                VideoRendererEventListener.EventDispatcher.d(dispatcher, counters);
                return;
            }
        }
    }
}

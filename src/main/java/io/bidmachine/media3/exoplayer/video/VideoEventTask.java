/*
 * Wraps a dispatcher, an int count and a long timestamp in a Runnable that forwards all three to
 * one static EventDispatcher method. Which constructor built the task decides which method that
 * is.
 */
package io.bidmachine.media3.exoplayer.video;

public final class VideoEventTask implements Runnable {

    public final int mode;
    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int count;
    public final long timestampMs;

    /**
     * The two constructors differ only in parameter order: (int, long) sets mode 1 and (long, int)
     * sets mode 0. Swapping the argument types therefore changes which method runs.
     */
    public VideoEventTask(VideoRendererEventListener.EventDispatcher dispatcher, int count, long timestampMs) {
        this.mode = 1;
        this.dispatcher = dispatcher;
        this.count = count;
        this.timestampMs = timestampMs;
    }

    public VideoEventTask(VideoRendererEventListener.EventDispatcher dispatcher, long timestampMs, int count) {
        this.mode = 0;
        this.dispatcher = dispatcher;
        this.timestampMs = timestampMs;
        this.count = count;
    }

    @Override
    public void run() {
        // Mode is only ever 0 or 1 here. Mode 0 calls e and any other value calls a, both given
        // count and then timestamp.
        switch (mode) {
            case (0): {
                VideoRendererEventListener.EventDispatcher.e(dispatcher, count, timestampMs);
                return;
            }
            default: {
                VideoRendererEventListener.EventDispatcher.a(dispatcher, count, timestampMs);
                break;
            }
        }
    }
}

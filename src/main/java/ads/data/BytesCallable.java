/*
 * Passes the byte array to the static c method of one of two DataSourceBitmapLoader classes: type
 * 0 selects the bidmachine media3 class, and any other value selects the ExoPlayer2 class.
 */
package ads.data;

import io.bidmachine.media3.datasource.DataSourceBitmapLoader;

import java.util.concurrent.Callable;

public final class BytesCallable implements Callable {
     public final int type;
     public final byte[] bytes;

    public BytesCallable(byte[] bytes, int type) {
        this.type = type;
        this.bytes = bytes;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return DataSourceBitmapLoader.c(this.bytes);
            default:
                return com.google.android.exoplayer2.upstream.DataSourceBitmapLoader.c(this.bytes);
        }
    }
}

/*
 * Supplies one object per get call, chosen by the constructor's type code. The results include a
 * bitmap loader service, a video frame processor factory built through reflection, playback
 * session managers, a load control, a media component and a random id string. Code 6 always
 * throws, and codes above 6 produce the id.
 */
package ads.data;

import android.util.Base64;

import app.media.MediaComponent;
import app.session.SessionIds;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;

import io.bidmachine.media3.datasource.DataSourceBitmapLoader;
import io.bidmachine.media3.exoplayer.DefaultLoadControl;

import java.lang.reflect.Method;

import app.video.VideoFrameProcessorFactory;

import app.base.Supplier;

public final class ServiceSupplier implements Supplier {

    public final int type;

    public ServiceSupplier(int type) {
        this.type = type;
    }

    @Override
    public Object get() {

        switch (type) {
            case 0:
                return DataSourceBitmapLoader.a();
            case 1:

                try {
                    // The class is loaded by name, so the media3 effect library only has to be
                    // present at run time. Any failure, from a missing class to a result of the
                    // wrong type, is rethrown as IllegalStateException.
                    Class<?> clazz = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    Object o = clazz.getConstructor().newInstance();
                    Method method = clazz.getMethod("build");

                    Object invoke = method.invoke(o);

                    return (VideoFrameProcessorFactory) invoke;

                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }

            case 2:
                return DefaultPlaybackSessionManager.a();
            case 3:

                return new DefaultLoadControl();
            case 4:
                return io.bidmachine.media3.exoplayer.analytics.DefaultPlaybackSessionManager.a();
            case 5:
                return new MediaComponent();
            case 6:
                throw new IllegalStateException();
            default:

                // Twelve random bytes encode to exactly 16 Base64 characters with no padding,
                // because 12 is divisible by 3.
                byte[] bytes = new byte[12];
                SessionIds.random.nextBytes(bytes);
                // Flag 10 is URL_SAFE (8) plus NO_WRAP (2), so the id has no line break and uses -
                // and _ in place of + and /.
                return Base64.encodeToString(bytes, 10);
        }
    }
}

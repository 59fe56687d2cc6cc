/*
 * Contract for reading an image's type and orientation from either an input stream or a byte
 * buffer; both orientation calls also take an ArrayPool, and all four methods may throw
 * IOException.
 */
package load;

import com.bumptech.glide.load.ImageHeaderParser;

import pool.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType getImageType(InputStream inputStream) throws IOException;

    ImageHeaderParser.ImageType getImageType(ByteBuffer byteBuffer) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;
}

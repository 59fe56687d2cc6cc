/*
 * Contract for decoding a source into a resource for a target width and height, with handles
 * reporting whether this decoder accepts a source under given options.
 */
package load;

import engine.DecodedResource;

import java.io.IOException;

public interface ResourceDecoder {
    DecodedResource decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}

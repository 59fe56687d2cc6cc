/*
 * Contract for writing an object to a file under given options, returning a boolean result.
 */
package load;

import java.io.File;

public interface Encoder {
    boolean encode(Object obj, File file, Options options);
}

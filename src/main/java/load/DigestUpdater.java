/*
 * Callback that writes an option's key bytes and value into a message digest.
 */
package load;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}

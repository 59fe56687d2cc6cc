/*
 * Builds ASCII metadata keys: createKey marks names beginning with ':' as pseudo headers and
 * passes the name, flag and marshaller to AsciiKey, whose constructor rejects "-bin" names.
 */
package grpc;

import validation.Validator;

import java.nio.charset.Charset;
import java.util.BitSet;

public abstract class HeaderKeys {
    public static final Charset ASCII = Charset.forName("US-ASCII");
    public static final Validator validator = Validators.DEFAULT;

    public static AsciiKey createKey(String str, AsciiMarshaller asciiMarshaller) {
        boolean z;
        // names starting with ':' are pseudo headers
        if (!str.isEmpty() && str.charAt(0) == ':') {
            z = true;
        } else {
            // Empty names land here as well, because isEmpty runs first and keeps charAt(0) from
            // throwing.
            z = false;
        }
        BitSet allowedChars = ReelsFetchStep.allowedChars;
        return new AsciiKey(str, z, asciiMarshaller);
    }
}

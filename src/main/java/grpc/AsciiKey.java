/*
 * Metadata key for ASCII values: the constructor hands the name, pseudo-header flag and marshaller
 * to the base class and keeps the marshaller, and both conversions delegate to it.
 */
package grpc;

import com.bumptech.glide.e_2;

import com.google.android.play.core.appupdate.b_2;

/**
 * A metadata key for values restricted to ASCII; its name must not end with "-bin".
 */
public final class AsciiKey extends ReelsFetchStep {
    public final Marshaller marshaller;

    public AsciiKey(String str, boolean pseudoHeader, Marshaller marshaller) {
        super(marshaller, str, pseudoHeader);
        // A name such as "trace-bin" throws IllegalArgumentException, while "trace" is accepted.
        if (str.endsWith("-bin")) {
            throw new IllegalArgumentException(b_2.H("ASCII header is named %s.  Only binary headers may end with %s", str, "-bin"));
        }
        this.marshaller = marshaller;
    }

    @Override
    public final Object fromBytes(byte[] bytes) {
        return marshaller.parse(bytes);
    }

    @Override
    public final byte[] toBytes(Object value) {
        byte[] bytesLike = marshaller.toBytes(value);
        e_2.o(bytesLike, "null marshaller.toAsciiString()");
        return bytesLike;
    }
}

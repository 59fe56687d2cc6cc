package typetoken;

import typeutils.TypeUtils;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Holds a canonical {@link Type} together with its raw {@link Class}.
 */
public final class TypeToken {

    public final Type type;
    public final int hash;
    public final Class rawType;

    /**
     * Constructs a new type token for the given {@link Type} and its raw type.
     *
     * @param type the represented {@link Type}
     */
    public TypeToken(final Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtils.canonicalize(type);
        this.rawType = TypeUtils.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof TypeToken
                && TypeUtils.equal(this.type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(type);
    }
}

/*
 * Names a type for logging: a type name, an optional description and a numeric id. create derives
 * the name from a Class and takes the next id from a shared counter, and toString joins the parts.
 */
package grpc;

import com.bumptech.glide.e_2;

import java.util.concurrent.atomic.AtomicLong;

public final class TypeDescriptor {
    /**
     * Shared across all instances; incrementAndGet makes the first created id 1, and threads that
     * race each receive distinct ids.
     */
    public static final AtomicLong nextId = new AtomicLong();

    public final String description;
    public final long id;
    public final String typeName;

    public TypeDescriptor(String typeName, String description, long id) {
        e_2.o(typeName, "typeName");
        e_2.h("empty type", !typeName.isEmpty());
        this.typeName = typeName;
        this.description = description;
        this.id = id;
    }

    public static TypeDescriptor create(Class<?> clazz, String description) {
        String name = clazz.getSimpleName();
        // anonymous classes have no simple name
        if (name.isEmpty()) {
            String className = clazz.getName();
            String packageName = clazz.getPackage().getName();
            name = className.substring(packageName.length() + 1);
        }
        return new TypeDescriptor(name, description, nextId.incrementAndGet());
    }

    @Override
    public final String toString() {
        // Renders as "Foo$1<3>", or as "Foo$1<3>: (desc)" when a description is present.
        StringBuilder sb = new StringBuilder();
        sb.append(this.typeName + "<" + this.id + ">");
        if (this.description != null) {
            sb.append(": (");
            sb.append(this.description);
            sb.append(')');
        }
        return sb.toString();
    }
}

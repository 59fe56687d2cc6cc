/*
 * Two-way conversion between an object and its string form.
 */
package grpc;

public interface StringConverter {
    String format(Object obj);

    Object parse(String str);
}

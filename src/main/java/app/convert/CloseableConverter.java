/*
 * Discards an HTTP response body by closing it and yields no value.
 */
package app.convert;

import okhttp3.ResponseBody;

public final class CloseableConverter implements Converter {
    @Override // app.convert.Converter
    public Object convert(Object obj) {
        return convert((ResponseBody) obj);
    }

    /**
     * A null body is ignored; either way the result is null.
     */
    public Void convert(ResponseBody body) {
        if (body == null) {
            return null;
        }
        body.close();
        return null;
    }
}

package app.convert;

import http.cache.HttpBody;

public final class CloseableConverter implements Converter {
    @Override // app.convert.Converter
    public Object convert(Object obj) {
        return convert((HttpBody) obj);
    }

    /**
     * Closes the body and always returns null; a null body is ignored.
     */
    public Void convert(HttpBody body) {
        if (body == null) {
            return null;
        }
        body.close();
        return null;
    }
}

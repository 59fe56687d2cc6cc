/*
 * Bundles several one-line tests behind one Predicate type, selected by the constructor's code.
 * Codes 0 and 5 accept map entries with non-null keys, and 1 and any code above 5 accept non-null
 * strings. Code 2 defers to StringFilter, and codes 3 and 4 defer to T_2.
 */
package ads.data;

import app.base.Predicate;

import io.bidmachine.media3.ui.T_2;

public final class FilterPredicate implements Predicate {

    public final int type;

    public FilterPredicate(int type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object obj) {
        // obj is cast to the type each case expects, so passing the wrong kind throws
        // ClassCastException.
        switch (type) {
            case 0:
                return HeaderMap.isNonNullEntry((java.util.Map.Entry) obj);
            case 1:
                return HeaderMap.isNonNullKey((String) obj);
            case 2:
                return StringFilter.accept((String) obj);
            case 3:
                return T_2.b(obj);
            case 4:
                return T_2.a(obj);
            case 5:
                return ((java.util.Map.Entry) obj).getKey() != null;
            default:
                return ((String) obj) != null;
        }
    }
}

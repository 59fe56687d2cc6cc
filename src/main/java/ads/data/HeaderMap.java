/*
 * Wraps a header map so that an entry with a null key is hidden. size, isEmpty, containsKey, get,
 * keySet and entrySet all behave as if that entry were absent, while the wrapped map still holds
 * it. keySet and entrySet are filtered with FilterPredicate codes 1 and 0, which call back into
 * this class's static null checks.
 */
package ads.data;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collect.ForwardingMap;
import app.collect.Sets;

public final class HeaderMap extends ForwardingMap {

    private final Map<String, List<String>> headers;

    public HeaderMap(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public static boolean isNonNullKey(String str) {
        return isKeyPresent(str);
    }

    public static boolean isNonNullEntry(java.util.Map.Entry entry) {
        return isEntryKeyPresent(entry);
    }

    private static boolean isEntryKeyPresent(Map.Entry entry) {
        return entry.getKey() != null;
    }

    private static boolean isKeyPresent(String str) {
        return str != null;
    }

    @Override
    public boolean containsKey(Object obj) {
        // Checking for null first makes containsKey(null) false even when the wrapped map has a
        // null key.
        return obj != null && super.containsKey(obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        return super.standardContainsValue(obj);
    }

    @Override
    public Object delegate() {
        return delegateMap();
    }

    @Override
    public Map<String, List<String>> delegateMap() {
        return this.headers;
    }

    @Override
    public Set<Map.Entry<String, List<String>>> entrySet() {
        return Sets.filter(super.entrySet(), new FilterPredicate(0));
    }

    @Override
    public boolean equals(Object obj) {
        // null never compares equal; any other object goes through the standard map comparison.
        return obj != null && super.standardEquals(obj);
    }

    @Override
    public List<String> get(Object obj) {
        // A null key returns null without consulting the wrapped map, so the hidden entry's value
        // is never exposed.
        return obj == null ? null : (List) super.get(obj);
    }

    @Override
    public int hashCode() {
        return super.standardHashCode();
    }

    @Override
    public boolean isEmpty() {
        // The map also counts as empty when its only entry has the null key. For example,
        // {null=[x]} has an underlying size of 1 but reports empty.
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public Set<String> keySet() {
        return Sets.filter(super.keySet(), new FilterPredicate(1));
    }

    @Override
    public int size() {
        // Subtracts the hidden entry, so a wrapped map with keys null and "Host" reports a size of
        // 1.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }
}

package o;

/** The name the app uses for androidx's ArrayMap. */
public class f_2<K, V> extends androidx.collection.ArrayMap<K, V> {
}

/*
 * Holds one shared protobuf lite map-entry prototype whose key and value are both of string type.
 */
package proto;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapEntryDefaults {
    public static final MapEntryLite defaultEntry = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "",
            WireFormat.FieldType.STRING, ""
    );

}

/*
 * Holds one ranked title: an integer id, a name and an optional cover address. writeSelf writes id
 * and name as plain elements and the cover through the nullable string serializer at index 2, in
 * the order the descriptor numbers them.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A title in a ranking list.
 */
public final class RankingEntry {
    private final int id;
    private final String name;
    private final String cover;

    public RankingEntry(int id, String name, String cover) {
        this.id = id;
        this.name = name;
        this.cover = cover;
    }

    /**
     * Bits 1, 2 and 4 make 7. A null cover still counts as present, while seen 3 means the cover
     * element was absent, so it throws.
     */
    public RankingEntry(int seen, int id, String name, String cover, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (7 != (7 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, RankingEntrySerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.name = name;
        this.cover = cover;
    }

    public static final void writeSelf(RankingEntry self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeIntElement(desc, 0, self.id);
        output.encodeStringElement(desc, 1, self.name);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.cover);
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * May return null, since the cover is written and read as nullable.
     */
    public final String getCover() {
        return this.cover;
    }
}

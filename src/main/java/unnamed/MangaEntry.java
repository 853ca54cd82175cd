/*
 * Holds one title with an integer id, a name, and optional banner and cover addresses. writeSelf
 * writes id and name as plain elements and the two addresses through the nullable string
 * serializer, so a missing image is written as null. The decoding constructor checks all four mask
 * bits before storing anything.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * A title in a latest or search list, under the serial name Entry.
 */
public final class MangaEntry {
    private final int id;
    private final String name;
    private final String banner;
    private final String cover;

    public MangaEntry(int id, String name, String banner, String cover) {
        this.id = id;
        this.name = name;
        this.banner = banner;
        this.cover = cover;
    }

    public MangaEntry(int seen, int id, String name, String banner, String cover, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (15 != (15 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, EntrySerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.name = name;
        this.banner = banner;
        this.cover = cover;
    }

    public static final void writeSelf(MangaEntry self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeIntElement(desc, 0, self.id);
        output.encodeStringElement(desc, 1, self.name);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.banner);
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, self.cover);
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCover() {
        return this.cover;
    }
}

/*
 * Holds one genre as an integer id and a name, built either directly or by its serializer after
 * decoding. writeSelf emits the two elements in index order, id at 0 and name at 1, and the
 * decoding constructor's mask bits follow the same order.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * A genre, under the serial name Tags.
 */
public final class GenreItem {
    private final int tagId;
    private final String name;

    public GenreItem(int tagId, String name) {
        this.tagId = tagId;
        this.name = name;
    }

    /**
     * Decoding constructor: bit 0 of seen marks tagId and bit 1 marks name. With seen 1, 3 & 1 =
     * 1, which is not 3, so it throws for the missing name.
     */
    public GenreItem(int seen, int tagId, String name, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (3 != (3 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, TagsSerializer.INSTANCE.getDescriptor());
        }
        this.tagId = tagId;
        this.name = name;
    }

    public static final void writeSelf(GenreItem self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeIntElement(desc, 0, self.tagId);
        output.encodeStringElement(desc, 1, self.name);
    }

    public final int getId() {
        return this.tagId;
    }

    public final String getName() {
        return this.name;
    }
}

/*
 * Holds one optional thumbnail address as its single element. writeSelf writes it through the
 * nullable string serializer at index 0, and the decoding constructor requires the element even
 * though its value may be null.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Wraps the address of a title's thumbnail.
 */
public final class Thumbnail {
    private final String thumbnail;

    public Thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Seen 1 passes whether the value is a string or null, while seen 0 throws before anything is
     * stored.
     */
    public Thumbnail(int seen, String thumbnail, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ThumbnailSerializer.INSTANCE.getDescriptor());
        }
        this.thumbnail = thumbnail;
    }

    public static final void writeSelf(Thumbnail self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.thumbnail);
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }
}

/*
 * Holds one page image address as a single required string element, checked by the decoding
 * constructor and written back by writeSelf at element index 0.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * The address of one page image.
 */
public final class Images {
    private final String url;

    public Images(String url) {
        this.url = url;
    }

    /**
     * With one element only bit 0 counts. Seen 0 gives 1 & 0 = 0 and throws, and any higher bits
     * are ignored by the mask.
     */
    public Images(int seen, String url, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ImagesSerializer.INSTANCE.getDescriptor());
        }
        this.url = url;
    }

    public static final void writeSelf(Images self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeStringElement(desc, 0, self.url);
    }

    public final String getUrl() {
        return this.url;
    }
}

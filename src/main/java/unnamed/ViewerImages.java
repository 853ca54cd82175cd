/*
 * Wraps one Images page as its single element, the per-page item of the viewer answer. writeSelf
 * passes the page to ImagesSerializer at index 0, and the decoding constructor demands bit 0
 * before storing it.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wraps one page of the viewer.
 */
public final class ViewerImages {
    private final Images page;

    public ViewerImages(Images page) {
        this.page = page;
    }

    /**
     * Seen 0 gives 1 & 0 = 0 and throws, while any odd seen passes.
     */
    public ViewerImages(int seen, Images page, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ViewerImagesSerializer.INSTANCE.getDescriptor());
        }
        this.page = page;
    }

    public static final void writeSelf(ViewerImages self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, ImagesSerializer.INSTANCE, self.page);
    }

    public final Images getPage() {
        return this.page;
    }
}

/*
 * The top level of the details answer. MangaOne decodes it with DetailResponseSerializer and
 * reaches the title through getDetailEntry().getDetails().
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * The details answer of one title.
 */
public final class DetailResponse {
    private final DetailEntry detailEntry;

    public DetailResponse(DetailEntry detailEntry) {
        this.detailEntry = detailEntry;
    }

    /**
     * Bit 1 of seen marks element 0, the detail entry. Without it the constructor throws.
     */
    public DetailResponse(int seen, DetailEntry detailEntry, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DetailResponseSerializer.INSTANCE.getDescriptor());
        }
        this.detailEntry = detailEntry;
    }

    public static final void writeSelf(DetailResponse self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, DetailEntrySerializer.INSTANCE, self.detailEntry);
    }

    public final DetailEntry getDetailEntry() {
        return this.detailEntry;
    }
}

/*
 * Wraps one title's Details at element 0. It sits between DetailResponse and Details in the
 * details answer.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wraps the details of one title.
 */
public final class DetailEntry {
    private final Details details;

    public DetailEntry(Details details) {
        this.details = details;
    }

    /**
     * Bit 1 of seen marks element 0. Without it the constructor throws.
     */
    public DetailEntry(int seen, Details details, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DetailEntrySerializer.INSTANCE.getDescriptor());
        }
        this.details = details;
    }

    public static final void writeSelf(DetailEntry self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, DetailsSerializer.INSTANCE, self.details);
    }

    public final Details getDetails() {
        return this.details;
    }
}

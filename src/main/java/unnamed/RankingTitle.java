/*
 * Wraps one RankingEntry as its only element. writeSelf passes the nested object to the entry
 * serializer at index 0, and the decoding constructor requires that element before storing it.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wraps one entry of a ranking list.
 */
public final class RankingTitle {
    private final RankingEntry entry;

    public RankingTitle(RankingEntry entry) {
        this.entry = entry;
    }

    /**
     * Seen 0 gives 1 & 0 = 0 and throws, so the assignment is never reached without bit 0 set.
     */
    public RankingTitle(int seen, RankingEntry entry, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, RankingTitleSerializer.INSTANCE.getDescriptor());
        }
        this.entry = entry;
    }

    public static final void writeSelf(RankingTitle self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, RankingEntrySerializer.INSTANCE, self.entry);
    }

    public final RankingEntry getEntry() {
        return this.entry;
    }
}

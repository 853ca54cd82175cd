/*
 * Wraps one MangaEntry as its only element, so both latest and search lists reach the entry
 * through an extra level. writeSelf hands the entry to EntrySerializer at index 0, and the
 * decoding constructor checks bit 0 first.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Holds one entry, under the serial name Titles.
 */
public final class TitleList {
    private final MangaEntry entry;

    public TitleList(MangaEntry entry) {
        this.entry = entry;
    }

    public TitleList(int seen, MangaEntry entry, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TitlesSerializer.INSTANCE.getDescriptor());
        }
        this.entry = entry;
    }

    public static final void writeSelf(TitleList self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, EntrySerializer.INSTANCE, self.entry);
    }

    /**
     * Returns the entry as it was passed in or decoded; no copy is made.
     */
    public final MangaEntry getEntry() {
        return this.entry;
    }
}

/*
 * Adds one more nesting level above TitleList for the latest answer, so a latest item is read as
 * wrapper, then TitleList, then MangaEntry. writeSelf writes its element with TitlesSerializer,
 * and decoding requires that element.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wraps one title of the latest list.
 */
public final class TitleWrapper {
    private final TitleList titles;

    public TitleWrapper(TitleList titles) {
        this.titles = titles;
    }

    /**
     * Seen 0 fails the 1 & seen check and throws, so no wrapper is built without its element bit.
     */
    public TitleWrapper(int seen, TitleList titles, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TitleWrapperSerializer.INSTANCE.getDescriptor());
        }
        this.titles = titles;
    }

    public static final void writeSelf(TitleWrapper self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, TitlesSerializer.INSTANCE, self.titles);
    }

    public final TitleList getTitles() {
        return this.titles;
    }
}

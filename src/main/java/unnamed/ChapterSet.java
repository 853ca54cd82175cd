/*
 * Holds the decoded list of a title's chapters. One lazily built list serializer is shared by
 * writeSelf and by whoever reads it through getChildSerializers, so both use the same instance.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * The list of a title's chapters, under the serial name Chapters.
 */
public final class ChapterSet {
    /**
     * Index-aligned with the elements: slot 0 is the chapter list. PUBLICATION mode may build the
     * serializer more than once under concurrent first use, but every caller sees the first value
     * stored.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(ChapterListSerializer.INSTANCE))};
    private final List<ChapterList> chapterList;

    public ChapterSet(List<ChapterList> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Bit 1 of seen marks element 0, the list. Without it the constructor throws.
     */
    public ChapterSet(int seen, List<ChapterList> chapterList, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ChaptersSerializer.INSTANCE.getDescriptor());
        }
        this.chapterList = chapterList;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(ChapterSet self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.chapterList);
    }

    public final List<ChapterList> getChapterList() {
        return this.chapterList;
    }
}

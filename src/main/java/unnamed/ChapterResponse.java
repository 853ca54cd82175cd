/*
 * Wraps the ChapterSet at element 0 of the chapters answer. MangaOne decodes this with
 * ChapterResponseSerializer and reads getChapters().getChapterList().
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * The chapters answer of one title.
 */
public final class ChapterResponse {
    private final ChapterSet chapters;

    public ChapterResponse(ChapterSet chapters) {
        this.chapters = chapters;
    }

    /**
     * Bit 1 of seen marks element 0, the chapter set. Without it the constructor throws.
     */
    public ChapterResponse(int seen, ChapterSet chapters, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ChapterResponseSerializer.INSTANCE.getDescriptor());
        }
        this.chapters = chapters;
    }

    public static final void writeSelf(ChapterResponse self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, ChaptersSerializer.INSTANCE, self.chapters);
    }

    public final ChapterSet getChapters() {
        return this.chapters;
    }
}

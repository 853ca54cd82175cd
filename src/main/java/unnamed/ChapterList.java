/*
 * Holds one chapter as decoded from the chapters answer: id, title, optional sub-name and date,
 * and its point cost. The serializer builds it through the constructor that takes the
 * seen-elements mask, while writeSelf emits the five elements in index order for encoding.
 * MangaOne turns each one into an SChapter.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * One chapter of a title: its id, title, sub-name, upload date and the points reading it asks for.
 */
public final class ChapterList {
    private final int id;
    private final String title;
    private final String subName;
    private final String date;
    private final Points points;

    public ChapterList(int id, String title, String subName, String date, Points points) {
        this.id = id;
        this.title = title;
        this.subName = subName;
        this.date = date;
        this.points = points;
    }

    /**
     * The mask has one bit per element index, 0 to 4, so 31 means all five were read. For example,
     * seen 15 lacks bit 16, which is points at index 4, and throws.
     */
    public ChapterList(int seen, int id, String title, String subName, String date, Points points, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (31 != (31 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, ChapterListSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.title = title;
        this.subName = subName;
        this.date = date;
        this.points = points;
    }

    public static final void writeSelf(ChapterList self, CompositeEncoder output, SerialDescriptor desc) {
        // The id and title are written directly as non-null values. The sub-name, date and points
        // go through nullable encoding.
        output.encodeIntElement(desc, 0, self.id);
        output.encodeStringElement(desc, 1, self.title);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.subName);
        output.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, self.date);
        output.encodeNullableSerializableElement(desc, 4, PointsSerializer.INSTANCE, self.points);
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubName() {
        return this.subName;
    }

    public final String getDate() {
        return this.date;
    }

    public final Points getPoints() {
        return this.points;
    }
}

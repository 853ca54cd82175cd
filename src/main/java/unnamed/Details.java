/*
 * Holds one title's details as decoded from the details answer. DetailsSerializer gathers the five
 * elements with a bit mask that the checking constructor tests, and writeSelf writes them back in
 * index order. The shared childSerializers array gives both sides the same list serializer for the
 * tags.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * A title's name, author, description, genres and thumbnail.
 */
public final class Details {
    /**
     * Index-aligned with the five elements. Only index 3, the tags list, needs a built serializer,
     * so the other slots stay null and are never read.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TagsSerializer.INSTANCE)), null};
    private final String name;
    private final String author;
    private final String description;
    private final List<GenreItem> tags;
    private final Thumbnail thumbnail;

    public Details(String name, String author, String description, List<GenreItem> tags, Thumbnail thumbnail) {
        this.name = name;
        this.author = author;
        this.description = description;
        this.tags = tags;
        this.thumbnail = thumbnail;
    }

    /**
     * The mask has one bit per element, 0 to 4, so 31 means all five were reported. For example,
     * seen 23 lacks bit 8, which is tags, and throws.
     */
    public Details(int seen, String name, String author, String description, List<GenreItem> tags, Thumbnail thumbnail, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (31 != (31 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, DetailsSerializer.INSTANCE.getDescriptor());
        }
        this.name = name;
        this.author = author;
        this.description = description;
        this.tags = tags;
        this.thumbnail = thumbnail;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * The name and tags are written as non-null values, though the tags may be an empty list. The
     * author, description and thumbnail may be null.
     */
    public static final void writeSelf(Details self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeStringElement(desc, 0, self.name);
        output.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, self.author);
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, self.description);
        output.encodeSerializableElement(desc, 3, (SerializationStrategy) childSerializers[3].getValue(), self.tags);
        output.encodeNullableSerializableElement(desc, 4, ThumbnailSerializer.INSTANCE, self.thumbnail);
    }

    public final String getName() {
        return this.name;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<GenreItem> getTags() {
        return this.tags;
    }

    public final Thumbnail getThumbnail() {
        return this.thumbnail;
    }
}

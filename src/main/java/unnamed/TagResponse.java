/*
 * Holds the genre list as GenreItem items, each written by TagsSerializer. Unlike the other list
 * holders, writeSelf passes the list through encodeNullableSerializableElement, so a null tags
 * list is written as null rather than rejected. Decoding still requires the element to be present.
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
 * The tag answer: every genre, or none.
 */
public final class TagResponse {
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TagsSerializer.INSTANCE))};
    private final List<GenreItem> tags;

    public TagResponse(List<GenreItem> tags) {
        this.tags = tags;
    }

    /**
     * Bit 0 must be set even when the decoded value is null. An absent element therefore throws,
     * while a present null is stored as it is.
     */
    public TagResponse(int seen, List<GenreItem> tags, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, TagResponseSerializer.INSTANCE.getDescriptor());
        }
        this.tags = tags;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(TagResponse self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeNullableSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.tags);
    }

    /**
     * May return null when null was decoded or passed to the constructor.
     */
    public final List<GenreItem> getTags() {
        return this.tags;
    }
}

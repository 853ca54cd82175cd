/*
 * Holds the search answer as a list of TitleList items, each serialized with TitlesSerializer. The
 * list serializer is created lazily and cached in the shared array that writeSelf reads. The
 * decoding constructor requires the one element, and getResponseList returns the stored list
 * unchanged.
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
 * The search answer: the titles found.
 */
public final class ResponseList {
    /**
     * Under PUBLICATION mode the list serializer may be built by more than one thread at first
     * use. Only one instance is kept, and every later writeSelf call reuses it.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TitlesSerializer.INSTANCE))};
    private final List<TitleList> responseList;

    public ResponseList(List<TitleList> responseList) {
        this.responseList = responseList;
    }

    /**
     * Seen 0 throws, while any seen with bit 0 set passes, whatever its other bits.
     */
    public ResponseList(int seen, List<TitleList> responseList, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ResponseListSerializer.INSTANCE.getDescriptor());
        }
        this.responseList = responseList;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(ResponseList self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.responseList);
    }

    public final List<TitleList> getResponseList() {
        return this.responseList;
    }
}

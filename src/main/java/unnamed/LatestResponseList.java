/*
 * Holds the latest list as TitleWrapper items. The list serializer for element 0 sits in a shared
 * lazy array, is built on first use and is reused by writeSelf. The decoding constructor requires
 * that element, and getList hands back the stored list itself.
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
 * The latest answer: titles, newest first.
 */
public final class LatestResponseList {
    /**
     * Slot index matches element index. In PUBLICATION mode racing threads may each build a
     * ListSerializer, but only one result is kept and returned from then on.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(TitleWrapperSerializer.INSTANCE))};
    private final List<TitleWrapper> list;

    public LatestResponseList(List<TitleWrapper> list) {
        this.list = list;
    }

    public LatestResponseList(int seen, List<TitleWrapper> list, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LatestResponseListSerializer.INSTANCE.getDescriptor());
        }
        this.list = list;
    }

    /**
     * Returns the shared array itself, not a copy, so writes into it change what writeSelf uses
     * for every instance.
     */
    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(LatestResponseList self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.list);
    }

    public final List<TitleWrapper> getList() {
        return this.list;
    }
}

/*
 * Holds one ranking list: a type string and its RankingTitle items. Element 0 is a plain string
 * written with encodeStringElement, and element 1 is a list whose serializer comes lazily from the
 * shared array. For that reason slot 0 of the array is null and writeSelf reads only slot 1.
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
 * One ranking list: its type and its titles in ranking order.
 */
public final class RankingList {
    /**
     * Slots follow element indexes, and a null slot marks an element written without one. Calling
     * getValue on slot 0 would throw a NullPointerException.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(RankingTitleSerializer.INSTANCE))};
    private final String type;
    private final List<RankingTitle> titles;

    public RankingList(String type, List<RankingTitle> titles) {
        this.type = type;
        this.titles = titles;
    }

    /**
     * Type is bit 0 and titles is bit 1. Seen 2 gives 3 & 2 = 2 and throws for the missing type.
     */
    public RankingList(int seen, String type, List<RankingTitle> titles, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (3 != (3 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, RankingListSerializer.INSTANCE.getDescriptor());
        }
        this.type = type;
        this.titles = titles;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(RankingList self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeStringElement(desc, 0, self.type);
        output.encodeSerializableElement(desc, 1, (SerializationStrategy) childSerializers[1].getValue(), self.titles);
    }

    public final List<RankingTitle> getTitles() {
        return this.titles;
    }
}

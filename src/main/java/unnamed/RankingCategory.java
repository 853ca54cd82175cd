/*
 * Holds one category of rankings as a list of RankingList items. The element's list serializer is
 * created lazily once and shared by writeSelf through the static array. Decoding requires the
 * element, and getRankingLists returns the stored list without copying it.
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
 * One ranking category with its lists.
 */
public final class RankingCategory {
    /**
     * One slot for element 0. PUBLICATION mode may run the lambda more than once under contention,
     * but every caller then sees the single published serializer.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(RankingListSerializer.INSTANCE))};
    private final List<RankingList> rankingLists;

    public RankingCategory(List<RankingList> rankingLists) {
        this.rankingLists = rankingLists;
    }

    /**
     * Only bit 0 matters. Seen 0 throws before the field is set, so the constructor never finishes
     * without that bit.
     */
    public RankingCategory(int seen, List<RankingList> rankingLists, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, RankingCategorySerializer.INSTANCE.getDescriptor());
        }
        this.rankingLists = rankingLists;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(RankingCategory self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.rankingLists);
    }

    public final List<RankingList> getRankingLists() {
        return this.rankingLists;
    }
}

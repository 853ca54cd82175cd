/*
 * Holds the whole ranking answer as a list of RankingCategory items. Its single element is written
 * through a list serializer built lazily into the static array on first use. The decoding
 * constructor refuses input that lacks the element, and getCategories returns the stored list
 * itself.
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
 * The ranking answer: every ranking category.
 */
public final class RankingResponseList {
    /**
     * Built on the first getValue call. Under PUBLICATION mode concurrent first calls may each
     * build one, but a single instance is published to all of them.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(RankingCategorySerializer.INSTANCE))};
    private final List<RankingCategory> categories;

    public RankingResponseList(List<RankingCategory> categories) {
        this.categories = categories;
    }

    public RankingResponseList(int seen, List<RankingCategory> categories, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (1 != (1 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, RankingResponseListSerializer.INSTANCE.getDescriptor());
        }
        this.categories = categories;
    }

    /**
     * Hands out the shared array, so replacing its slot would change how every instance is
     * written.
     */
    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(RankingResponseList self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.categories);
    }

    public final List<RankingCategory> getCategories() {
        return this.categories;
    }
}

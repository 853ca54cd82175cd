/*
 * Holds the viewer answer: a list of page wrappers plus key and iv strings. writeSelf writes the
 * pages through a lazily built list serializer as a nullable element at index 0, and the two
 * strings as plain elements at 1 and 2; decoding requires all three. The key and iv are kept as
 * the strings received, and this class does no hex parsing or decryption itself.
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
 * The viewer answer: the pages, and the key and iv, in hex, that their images are encrypted with.
 */
public final class ViewerResponse {
    /**
     * Only slot 0 holds a lazy serializer. Slots 1 and 2 are null because key and iv are written
     * as plain strings and never read from the array.
     */
    private static final Lazy[] childSerializers = new Lazy[]{
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> BuiltinSerializersKt.ListSerializer(ViewerImagesSerializer.INSTANCE)), null, null};
    private final List<ViewerImages> pages;
    private final String key;
    private final String iv;

    public ViewerResponse(List<ViewerImages> pages, String key, String iv) {
        this.pages = pages;
        this.key = key;
        this.iv = iv;
    }

    /**
     * Pages, key and iv are bits 1, 2 and 4, which make 7. Seen 3 lacks the iv and throws.
     */
    public ViewerResponse(int seen, List<ViewerImages> pages, String key, String iv, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (7 != (7 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, ViewerResponseSerializer.INSTANCE.getDescriptor());
        }
        this.pages = pages;
        this.key = key;
        this.iv = iv;
    }

    public static Lazy[] getChildSerializers() {
        return childSerializers;
    }

    public static final void writeSelf(ViewerResponse self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeNullableSerializableElement(desc, 0, (SerializationStrategy) childSerializers[0].getValue(), self.pages);
        output.encodeStringElement(desc, 1, self.key);
        output.encodeStringElement(desc, 2, self.iv);
    }

    public final List<ViewerImages> getPages() {
        return this.pages;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getIv() {
        return this.iv;
    }
}

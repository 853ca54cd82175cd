/*
 * Holds the three counts a chapter read involves, each a boxed Integer that may be null. The
 * decoding constructor demands all three elements, and writeSelf writes each one through the
 * nullable int serializer at indexes 0 to 2, in field order.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * What reading a chapter asks for: shortage, life and coin.
 */
public final class Points {
    private final Integer shortage;
    private final Integer life;
    private final Integer coin;

    public Points(Integer shortage, Integer life, Integer coin) {
        this.shortage = shortage;
        this.life = life;
        this.coin = coin;
    }

    /**
     * Masks 1, 2 and 4 add up to 7. A null count still sets its bit, so only an absent element
     * fails; for example, seen 5 throws because life is missing.
     */
    public Points(int seen, Integer shortage, Integer life, Integer coin, SerializationConstructorMarker marker) {
        // Every element is required, so each bit of the mask must be set.
        if (7 != (7 & seen)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, PointsSerializer.INSTANCE.getDescriptor());
        }
        this.shortage = shortage;
        this.life = life;
        this.coin = coin;
    }

    public static final void writeSelf(Points self, CompositeEncoder output, SerialDescriptor desc) {
        output.encodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, self.shortage);
        output.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, self.life);
        output.encodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, self.coin);
    }

    /**
     * May return null, so unboxing the result straight into an int would throw a
     * NullPointerException.
     */
    public final Integer getLife() {
        return this.life;
    }

    public final Integer getCoin() {
        return this.coin;
    }
}

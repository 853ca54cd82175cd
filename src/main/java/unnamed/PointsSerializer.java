/*
 * Converts Points, made of three nullable integers named shortage, life and coin, to and from a
 * structured format. The static descriptor registers the three elements in that order. Their
 * indices 0, 1 and 2 select the branches in deserialize and the serializers in childSerializers.
 * deserialize collects the values and a bitmask of which elements were read, then passes both to
 * the Points constructor. serialize wraps Points.writeSelf in beginStructure and endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PointsSerializer implements GeneratedSerializer<Points> {
    public static final PointsSerializer INSTANCE = new PointsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 3 matches the three addElement calls. Each pushAnnotation attaches to
        // the element added just before it, here with the values 1, 2 and 3.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Points", INSTANCE, 3);
        generated.addElement("shortage", false);
        generated.pushAnnotation(new ProtoNumberImpl(1));
        generated.addElement("life", false);
        generated.pushAnnotation(new ProtoNumberImpl(2));
        generated.addElement("coin", false);
        generated.pushAnnotation(new ProtoNumberImpl(3));
        descriptor = generated;
    }

    private PointsSerializer() {
    }

    public final Points deserialize(Decoder decoder) {
        Integer coin;
        Integer shortage;
        Integer life;
        // each bit marks an element that was read
        int seenFields;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        if (composite.decodeSequentially()) {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // On the sequential path the elements arrive in index order, so the first value read
            // belongs to shortage. Any of the three may decode to null.
            Integer firstValue = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 0, intSerializer, null);
            life = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 1, intSerializer, null);
            coin = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 2, intSerializer, null);
            shortage = firstValue;
            // 7 is binary 111, marking all three elements as read.
            seenFields = 7;
        } else {
            boolean reading = true;
            // Starting at null means an element that never appears stays null and its bit stays
            // clear.
            shortage = null;
            life = null;
            coin = null;
            int readFields = 0;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The current value is passed as the previous one, so a repeated element is
                    // decoded with the earlier value available for merging.
                    shortage = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, shortage);
                    readFields |= 1;
                } else if (decodeElementIndex == 1) {
                    life = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, life);
                    readFields |= 2;
                } else if (decodeElementIndex == 2) {
                    coin = (Integer) composite.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, coin);
                    readFields |= 4;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            seenFields = readFields;
        }
        composite.endStructure(serialDescriptor);
        return new Points(seenFields, shortage, life, coin, null);
    }

    public final void serialize(Encoder encoder, Points points) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        Points.writeSelf(points, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Each element is a nullable Int, so each serializer is wrapped with getNullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

/*
 * Converts a RankingResponseList to and from a structure with one element, categories, tagged with
 * ProtoNumberImpl(1). The categories serializer is not fixed here: it is read from slot 0 of the
 * Lazy array RankingResponseList.getChildSerializers() and resolved with getValue() each time read
 * or childSerializers runs. read fills categories in one sequential pass or through an index loop
 * and records its presence in bit 0 of seen. write leaves element output to
 * RankingResponseList.writeSelf.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RankingResponseListSerializer implements GeneratedSerializer<RankingResponseList> {
    /**
     * INSTANCE is initialised before the static block runs, and the block needs it as the
     * descriptor's owning serializer.
     */
    public static final RankingResponseListSerializer INSTANCE = new RankingResponseListSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    private RankingResponseListSerializer() {
    }

    static {
        // The element count 1 must equal the number of addElement calls, and the annotation pushed
        // next attaches to categories.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("eu.kanade" +
            ".tachiyomi.extension.ja.mangaone.RankingResponseList", INSTANCE, 1);
        builder.addElement("categories", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public RankingResponseList deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, RankingResponseList value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // Returns the static descriptor that read and write also use.
        return descriptor;
    }

    public RankingResponseList read(Decoder decoder) {
        SerialDescriptor descriptor
            = RankingResponseListSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        // The list serializer comes from RankingResponseList.getChildSerializers(), slot 0.
        // childSerializers() below reads the same slot, so decoding and description use one
        // serializer.
        Lazy[] lazySerializers =
            RankingResponseList.getChildSerializers();
        int seen = 0;
        List categories = null;
        // Sequential mode reads categories once with no previous value and sets seen to 1 without
        // consulting indices.
        if (composite.decodeSequentially()) {
            categories = (List) composite.decodeSerializableElement(descriptor, 0,
                (DeserializationStrategy) lazySerializers[0].getValue(), null);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop. Index 0 is categories, and every other index throws
                // UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // Passing the current categories as the previous value gives a repeated
                    // element the earlier list during decoding. The cast to List is needed because
                    // the Lazy array is untyped.
                    categories = (List) composite.decodeSerializableElement(descriptor, 0,
                        (DeserializationStrategy) lazySerializers[0].getValue(),
                        categories);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // Bit 0 of seen records whether categories appeared at all. categories stays null when
        // it did not.
        return new RankingResponseList(seen, categories, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        Lazy[] lazySerializers =
            RankingResponseList.getChildSerializers();
        // Reads slot 0 through the same getChildSerializers() call that read uses, cast from the
        // untyped Lazy value.
        return new KSerializer[]{(KSerializer<?>) lazySerializers[0].getValue()};
    }

    public void write(Encoder encoder, RankingResponseList value) {
        SerialDescriptor descriptor
            = RankingResponseListSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // RankingResponseList.writeSelf emits the field between beginStructure and endStructure.
        RankingResponseList.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

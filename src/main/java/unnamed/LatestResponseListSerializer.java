/*
 * Converts a LatestResponseList to and from a structure with one element, list, tagged with
 * ProtoNumberImpl(1). The list element's serializer is not fixed here: it is taken from the Lazy
 * array LatestResponseList.getChildSerializers() and resolved with getValue() where it is used.
 * read decodes list in one sequential pass or through an index loop, marking bit 0 of seen. write
 * delegates element output to LatestResponseList.writeSelf.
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

public final class LatestResponseListSerializer implements GeneratedSerializer<LatestResponseList> {
    /**
     * INSTANCE comes before the static block, so the descriptor constructor gets a non-null
     * reference.
     */
    public static final LatestResponseListSerializer INSTANCE = new LatestResponseListSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    private LatestResponseListSerializer() {
    }

    static {
        // One element is declared, and it must stay at index 0 to line up with slot 0 of the child
        // serializer array.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("eu.kanade" +
            ".tachiyomi.extension.ja.mangaone.LatestResponseList", INSTANCE, 1);
        builder.addElement("list", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public LatestResponseList deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, LatestResponseList value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // Returns the static descriptor that read and write also use.
        return descriptor;
    }

    public LatestResponseList read(Decoder decoder) {
        SerialDescriptor descriptor
            = LatestResponseListSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        // The list serializer comes from LatestResponseList.getChildSerializers(), slot 0.
        // childSerializers() below reads the same slot, so decoding and description stay in step.
        Lazy[] lazySerializers =
            LatestResponseList.getChildSerializers();
        int seen = 0;
        List list = null;
        if (composite.decodeSequentially()) {
            // The raw List and DeserializationStrategy casts are needed because the Lazy array is
            // untyped; the element type is whatever slot 0 resolves to.
            list = (List) composite.decodeSerializableElement(descriptor, 0,
                (DeserializationStrategy) lazySerializers[0].getValue(), null);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // DECODE_DONE stops the loop, and any index other than 0 ends the read with
                // UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The list decoded so far is passed as the previous value, so a repeated list
                    // element is decoded with the earlier list available.
                    list = (List) composite.decodeSerializableElement(descriptor, 0,
                        (DeserializationStrategy) lazySerializers[0].getValue(),
                        list);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // Bit 0 of seen records whether list appeared. When it did not, list stays null.
        return new LatestResponseList(seen, list, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        Lazy[] lazySerializers =
            LatestResponseList.getChildSerializers();
        // Slot 0 is cast to KSerializer because the array holds Lazy values of no declared type.
        return new KSerializer[]{(KSerializer<?>) lazySerializers[0].getValue()};
    }

    public void write(Encoder encoder, LatestResponseList value) {
        SerialDescriptor descriptor
            = LatestResponseListSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // LatestResponseList.writeSelf emits the field between beginStructure and endStructure on
        // this descriptor.
        LatestResponseList.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

/*
 * Reads and writes a ResponseList whose only element, responseList, is a list decoded with the
 * serializer at index 0 of ResponseList.getChildSerializers. The static block builds the
 * descriptor once, and every method shares it. deserialize either decodes the list in one
 * sequential read or loops over element indices. It then passes a seen-fields mask and the list to
 * the ResponseList constructor. serialize leaves the field writing to ResponseList.writeSelf.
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

public final class ResponseListSerializer implements GeneratedSerializer<ResponseList> {
    public static final ResponseListSerializer INSTANCE = new ResponseListSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.ResponseList", INSTANCE, 1);
        generated.addElement("responseList", false);
        // The annotation value here is 3, even though this is element 0 of the descriptor; the
        // element index and this number are separate.
        generated.pushAnnotation(new ProtoNumberImpl(3));
        descriptor = generated;
    }

    private ResponseListSerializer() {
    }

    public final ResponseList deserialize(Decoder decoder) {
        List responses;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // Each Lazy entry is resolved with getValue every time a list is decoded.
        Lazy[] lazySerializers = ResponseList.getChildSerializers();
        // each bit marks an element that was read
        int seenFields = 1;
        boolean reading = true;
        if (composite.decodeSequentially()) {
            responses = (List) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
        } else {
            int readFields = 0;
            List readList = null;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                // DECODE_DONE ends the loop. The list read so far, or null if none arrived,
                // becomes the result.
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // Passing readList in as the previous value lets the decoder merge a repeated
                    // responseList element with the earlier one.
                    readList = (List) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), readList);
                    readFields = 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            responses = readList;
            seenFields = readFields;
        }
        composite.endStructure(serialDescriptor);
        // seenFields is 1 when the list was read and 0 otherwise.
        return new ResponseList(seenFields, responses, null);
    }

    public final void serialize(Encoder encoder, ResponseList responseList) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        ResponseList.writeSelf(responseList, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        // This is the same lazy serializer that deserialize uses for element 0.
        return new KSerializer[]{(KSerializer) ResponseList.getChildSerializers()[0].getValue()};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

/*
 * Reads and writes a DetailEntry that holds one details element, whose nested value
 * DetailsSerializer.INSTANCE handles. The static descriptor declares that element, and deserialize
 * and serialize both reuse it. Deserialization either takes the sequential shortcut or loops over
 * element indices until DECODE_DONE. It then builds DetailEntry from the mask of seen fields plus
 * the decoded Details. Serialization leaves the field writing to DetailEntry.writeSelf.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DetailEntrySerializer implements GeneratedSerializer<DetailEntry> {
    public static final DetailEntrySerializer INSTANCE = new DetailEntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The third argument, 1, is the element count and must equal the number of addElement
        // calls.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.DetailEntry", INSTANCE, 1);
        generated.addElement("details", false);
        generated.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = generated;
    }

    private DetailEntrySerializer() {
    }

    public final DetailEntry deserialize(Decoder decoder) {
        Details details;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // each bit marks an element that was read
        int seenFields = 1;
        boolean reading = true;
        // Sequential decoding reads element 0 once with no prior value, and seenFields keeps its
        // initial 1.
        if (composite.decodeSequentially()) {
            details = (Details) composite.decodeSerializableElement(serialDescriptor, 0, DetailsSerializer.INSTANCE, null);
        } else {
            int readFields = 0;
            Details readDetails = null;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex == 0) {
                        // Reusing readDetails as the previous value lets the decoder merge a
                        // repeated details element into the earlier one.
                        readDetails = (Details) composite.decodeSerializableElement(serialDescriptor, 0, DetailsSerializer.INSTANCE, readDetails);
                        readFields = 1;
                    } else {
                        // Any index other than 0 or DECODE_DONE is rejected, because the
                        // descriptor declares only one element.
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                } else {
                    reading = false;
                }
            }
            details = readDetails;
            seenFields = readFields;
        }
        composite.endStructure(serialDescriptor);
        return new DetailEntry(seenFields, details, null);
    }

    public final void serialize(Encoder encoder, DetailEntry detailEntry) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        DetailEntry.writeSelf(detailEntry, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        // Holds one serializer per descriptor element, in descriptor order.
        return new KSerializer[]{DetailsSerializer.INSTANCE};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

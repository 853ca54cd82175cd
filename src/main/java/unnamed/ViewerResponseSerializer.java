/*
 * Converts ViewerResponse to and from a structured format. It holds a nullable list named pages
 * and two string elements named key and iv. The static descriptor fixes their order as indices 0,
 * 1 and 2, which deserialize, childSerializers and ViewerResponse.writeSelf all rely on.
 * deserialize reads the three values and a bitmask of the ones seen, then builds ViewerResponse
 * from them. serialize puts writeSelf between beginStructure and endStructure.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ViewerResponseSerializer implements GeneratedSerializer<ViewerResponse> {
    public static final ViewerResponseSerializer INSTANCE = new ViewerResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 3 matches the addElement calls below. The annotation values 1, 3 and 4
        // are attached to elements 0, 1 and 2 and differ from those indices.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.ViewerResponse", INSTANCE, 3);
        generated.addElement("pages", false);
        generated.pushAnnotation(new ProtoNumberImpl(1));
        generated.addElement("key", false);
        generated.pushAnnotation(new ProtoNumberImpl(3));
        generated.addElement("iv", false);
        generated.pushAnnotation(new ProtoNumberImpl(4));
        descriptor = generated;
    }

    private ViewerResponseSerializer() {
    }

    public final ViewerResponse deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = ViewerResponse.getChildSerializers();
        List pages = null;
        String key;
        String iv;
        // each bit marks an element that was read
        int seenFields;
        if (composite.decodeSequentially()) {
            pages = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
            // All three elements come in order on this path, so the mask is set to 7, binary 111,
            // before key and iv are even read.
            seenFields = 7;
            key = composite.decodeStringElement(serialDescriptor, 1);
            iv = composite.decodeStringElement(serialDescriptor, 2);
        } else {
            boolean reading = true;
            // key and iv start as null and stay null if their element never arrives, with their
            // bits left clear.
            key = null;
            iv = null;
            seenFields = 0;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // pages is passed back as the previous value, so a repeated pages element can
                    // be merged with what was decoded before.
                    pages = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), pages);
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    // Strings are read with decodeStringElement, which takes no previous value, so
                    // a repeated key replaces the earlier one.
                    key = composite.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    iv = composite.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(serialDescriptor);
        return new ViewerResponse(seenFields, pages, key, iv, null);
    }

    public final void serialize(Encoder encoder, ViewerResponse viewerResponse) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        ViewerResponse.writeSelf(viewerResponse, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        // The order matches the descriptor: a nullable list for pages, then plain string
        // serializers for key and iv.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) ViewerResponse.getChildSerializers()[0].getValue()), StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

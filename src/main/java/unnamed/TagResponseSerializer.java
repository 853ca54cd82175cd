/*
 * Converts TagResponse, whose single nullable element tags is a list, to and from a structured
 * format. The static descriptor defines that element, and deserialize, serialize and getDescriptor
 * all use it. deserialize reads the list through the nullable-element call, either sequentially or
 * in an index loop that ends at DECODE_DONE. It then passes the result and a seen-fields mask to
 * the TagResponse constructor. serialize relies on TagResponse.writeSelf for the field itself.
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

public final class TagResponseSerializer implements GeneratedSerializer<TagResponse> {
    public static final TagResponseSerializer INSTANCE = new TagResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.TagResponse", INSTANCE, 1);
        generated.addElement("tags", false);
        // The annotation value 2 is attached to element 0, tags, and is independent of that index.
        generated.pushAnnotation(new ProtoNumberImpl(2));
        descriptor = generated;
    }

    private TagResponseSerializer() {
    }

    public final TagResponse deserialize(Decoder decoder) {
        List tags;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = TagResponse.getChildSerializers();
        // each bit marks an element that was read
        int seenFields = 1;
        boolean reading = true;
        // readList is declared before the branch but is only filled in by the index loop.
        List readList = null;
        if (composite.decodeSequentially()) {
            // Nullable decoding lets tags come back as null, and the sequential path leaves the
            // mask at 1.
            tags = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
        } else {
            int readFields = 0;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex != CompositeDecoder.DECODE_DONE) {
                    if (decodeElementIndex == 0) {
                        // The earlier readList is passed as the previous value so a repeated tags
                        // element can be merged with it.
                        readList = (List) composite.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), readList);
                        readFields = 1;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                } else {
                    reading = false;
                }
            }
            tags = readList;
            // The mask is 0 if tags never appeared and 1 otherwise.
            seenFields = readFields;
        }
        composite.endStructure(serialDescriptor);
        return new TagResponse(seenFields, tags, null);
    }

    public final void serialize(Encoder encoder, TagResponse tagResponse) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        TagResponse.writeSelf(tagResponse, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        // Wrapped with getNullable to match the nullable decoding of tags in deserialize.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) TagResponse.getChildSerializers()[0].getValue())};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

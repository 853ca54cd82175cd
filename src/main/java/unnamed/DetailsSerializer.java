/*
 * Turns Details into and out of a structure of five elements. A descriptor built once at class
 * load lists the elements. deserialize collects each element together with a bit saying it was
 * read, then passes the mask to Details' checking constructor, which throws unless all five bits
 * are set. serialize delegates to Details.writeSelf, so both directions depend on the same index
 * order.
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

/**
 * Reads and writes Details as five elements: name, author, description, tags and thumbnail, at
 * indices 0 to 4 with field numbers 1 to 5.
 */
public final class DetailsSerializer implements GeneratedSerializer<Details> {
    /**
     * Declared before the static block, and static initialisers run in textual order, so INSTANCE
     * is already set when the descriptor is given it.
     */
    public static final DetailsSerializer INSTANCE = new DetailsSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // Five elements, added in index order. The false means that no element is optional.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Details", INSTANCE, 5);
        generated.addElement("name", false);
        // pushAnnotation attaches to the element added just before it, so each addElement must be
        // followed by its own number and not moved.
        generated.pushAnnotation(new ProtoNumberImpl(1));
        generated.addElement("author", false);
        generated.pushAnnotation(new ProtoNumberImpl(2));
        generated.addElement("description", false);
        generated.pushAnnotation(new ProtoNumberImpl(3));
        generated.addElement("tags", false);
        generated.pushAnnotation(new ProtoNumberImpl(4));
        generated.addElement("thumbnail", false);
        generated.pushAnnotation(new ProtoNumberImpl(5));
        descriptor = generated;
    }

    private DetailsSerializer() {
    }

    public final Details deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        // The same lazily built list serializer that Details.writeSelf uses for the tags.
        Lazy[] lazySerializers = Details.getChildSerializers();
        String name = null;
        String author = null;
        String description = null;
        List tags = null;
        Thumbnail thumbnail = null;
        // each bit marks an element that was read
        int seenFields = 0;
        // When the decoder promises every element in order, each one is read once and all five
        // bits are set together.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(serialDescriptor, 0);
            author = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, null);
            description = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, null);
            tags = (List) composite.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) lazySerializers[3].getValue(), null);
            thumbnail = (Thumbnail) composite.decodeNullableSerializableElement(serialDescriptor, 4, ThumbnailSerializer.INSTANCE, null);
            seenFields = 31;
        } else {
            boolean reading = true;
            while (reading) {
                // The decoder reports the element index, not the field number, so field 4 arrives
                // as index 3.
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    name = composite.decodeStringElement(serialDescriptor, 0);
                    seenFields |= 1;
                } else if (decodeElementIndex == 1) {
                    // The current value is passed as the previous one, so an element that appears
                    // again replaces the earlier value of a single field.
                    author = (String) composite.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, author);
                    seenFields |= 2;
                } else if (decodeElementIndex == 2) {
                    description = (String) composite.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, description);
                    seenFields |= 4;
                } else if (decodeElementIndex == 3) {
                    // Passing the tags read so far lets a list that arrives in several pieces be
                    // extended rather than restarted.
                    tags = (List) composite.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy) lazySerializers[3].getValue(), tags);
                    seenFields |= 8;
                } else if (decodeElementIndex == 4) {
                    thumbnail = (Thumbnail) composite.decodeNullableSerializableElement(serialDescriptor, 4, ThumbnailSerializer.INSTANCE, thumbnail);
                    seenFields |= 16;
                } else {
                    // An index outside 0 to 4 means the descriptor and this loop disagree.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(serialDescriptor);
        // The mask goes to the constructor unchecked here. For example, reading only indices 0 and
        // 3 gives 1 | 8 = 9, which the constructor rejects.
        return new Details(seenFields, name, author, description, tags, thumbnail, null);
    }

    public final void serialize(Encoder encoder, Details details) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        Details.writeSelf(details, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        // This order must match the element indices. Only name and tags are non-null.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
            BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), (KSerializer) Details.getChildSerializers()[3].getValue(),
            BuiltinSerializersKt.getNullable(ThumbnailSerializer.INSTANCE)};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Details has no type parameters, so the interface's default is used.
     */
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

/*
 * Converts ChapterSet to and from a structured format with kotlinx.serialization, using a single
 * list element named chapterList. The static block builds the descriptor once, and both directions
 * use it. deserialize reads the list either in one sequential pass or through an index loop, then
 * passes a bitmask of seen fields to the ChapterSet constructor. serialize puts
 * ChapterSet.writeSelf between beginStructure and endStructure. The list's own serializer comes
 * lazily from ChapterSet.getChildSerializers.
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

public final class ChaptersSerializer implements GeneratedSerializer<ChapterSet> {
    public static final ChaptersSerializer INSTANCE = new ChaptersSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 1 must match the single addElement call below. INSTANCE is already set
        // here because its field initializer runs before this static block.
        PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Chapters", INSTANCE, 1);
        generated.addElement("chapterList", false);
        // pushAnnotation applies to the element most recently added, so this call must stay
        // directly after addElement.
        generated.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = generated;
    }

    private ChaptersSerializer() {
    }

    public final ChapterSet deserialize(Decoder decoder) {
        List chapterList;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] lazySerializers = ChapterSet.getChildSerializers();
        // each bit marks an element that was read
        int seenFields = 1;
        boolean reading = true;
        // Sequential formats supply every element in order, so the list is read directly and the
        // mask stays at 1.
        if (composite.decodeSequentially()) {
            chapterList = (List) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), null);
        } else {
            int readFields = 0;
            List readList = null;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // Passing readList as the previous value lets the decoder merge a repeated
                    // chapterList element with what was already read.
                    readList = (List) composite.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazySerializers[0].getValue(), readList);
                    readFields = 1;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            chapterList = readList;
            seenFields = readFields;
        }
        composite.endStructure(serialDescriptor);
        // If element 0 never arrived, the mask passed here is 0 and chapterList is null.
        return new ChapterSet(seenFields, chapterList, null);
    }

    public final void serialize(Encoder encoder, ChapterSet chapterSet) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        ChapterSet.writeSelf(chapterSet, composite, serialDescriptor);
        composite.endStructure(serialDescriptor);
    }

    public final KSerializer<?>[] childSerializers() {
        return new KSerializer[]{(KSerializer) ChapterSet.getChildSerializers()[0].getValue()};
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}

/*
 * Converts a ChapterResponse to and from a structure with one element, chapters, which is decoded
 * as a ChapterSet by ChaptersSerializer. read either takes the element in one sequential pass or
 * loops over indices until DECODE_DONE, recording its presence in bit 0 of seen. write opens the
 * structure and lets ChapterResponse.writeSelf emit the element.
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

public final class ChapterResponseSerializer implements GeneratedSerializer<ChapterResponse> {
    /**
     * INSTANCE is declared before the static block, so the descriptor constructor receives a
     * non-null INSTANCE.
     */
    public static final ChapterResponseSerializer INSTANCE = new ChapterResponseSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    private ChapterResponseSerializer() {
    }

    static {
        // The element count 1 matches the single addElement call, and the annotation pushed after
        // it attaches to chapters.
        PluginGeneratedSerialDescriptor builder = new
            PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone" +
            ".ChapterResponse", INSTANCE, 1);
        builder.addElement("chapters", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public ChapterResponse deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, ChapterResponse value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public ChapterResponse read(Decoder decoder) {
        SerialDescriptor descriptor
            = ChapterResponseSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        int seen = 0;
        ChapterSet chapters = null;
        // In sequential mode chapters is read once with no previous value, and seen is set to 1
        // without consulting indices.
        if (composite.decodeSequentially()) {
            chapters = composite.decodeSerializableElement(descriptor, 0,
                ChaptersSerializer.INSTANCE, null);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException, so an
                // unknown element aborts the whole read.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // Passing the current chapters as the previous value lets a repeated element
                    // be decoded with the earlier ChapterSet available.
                    chapters = composite.decodeSerializableElement(descriptor, 0,
                        ChaptersSerializer.INSTANCE, chapters);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // When no chapters field arrived, seen is 0 and chapters is null.
        return new ChapterResponse(seen, chapters, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The single entry, at index 0, is the same ChaptersSerializer that read uses for
        // chapters.
        return new KSerializer[]{ChaptersSerializer.INSTANCE};
    }

    public void write(Encoder encoder, ChapterResponse value) {
        SerialDescriptor descriptor
            = ChapterResponseSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // ChapterResponse.writeSelf emits the field between beginStructure and endStructure on this
        // descriptor.
        ChapterResponse.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

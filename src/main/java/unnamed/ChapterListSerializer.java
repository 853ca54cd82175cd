/*
 * Converts ChapterList values to and from an encoder structure with five elements: id, title,
 * subName, date and points. One shared INSTANCE owns a static descriptor that names each element
 * and attaches a ProtoNumberImpl annotation to it. read and write both open and close a structure
 * on that descriptor. read fills locals either in one fixed pass or through an index loop,
 * tracking which elements arrived in a bit mask that it passes to the ChapterList constructor.
 * write leaves element output to ChapterList.writeSelf.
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
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterListSerializer implements GeneratedSerializer<ChapterList> {
    /**
     * INSTANCE is declared before the static block, so it is already set when the block passes it
     * to the descriptor. If it were moved below the block, null would be passed instead.
     */
    public static final ChapterListSerializer INSTANCE = new ChapterListSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    private ChapterListSerializer() {
    }

    static {
        // The element count 5 must match the addElement calls below, and each pushAnnotation
        // applies to the element added just before it.
        PluginGeneratedSerialDescriptor builder = new
            PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone" +
            ".ChapterList", INSTANCE, 5);
        builder.addElement("id", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        builder.addElement("title", false);
        builder.pushAnnotation(new ProtoNumberImpl(2));
        builder.addElement("subName", false);
        builder.pushAnnotation(new ProtoNumberImpl(3));
        // Element indices and annotation numbers differ: date is index 3 but carries 5, and points
        // is index 4 but carries 16.
        builder.addElement("date", false);
        builder.pushAnnotation(new ProtoNumberImpl(5));
        builder.addElement("points", false);
        builder.pushAnnotation(new ProtoNumberImpl(16));
        descriptor = builder;
    }

    @Override
    public ChapterList deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, ChapterList value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public ChapterList read(Decoder decoder) {
        SerialDescriptor descriptor
            = ChapterListSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        int seen = 0;
        int id = 0;
        String title = null;
        String subName = null;
        String date = null;
        Points points = null;
        // When the decoder reports sequential mode, all five elements are read in index order
        // without asking for indices, so every bit is set: 31 is binary 11111.
        if (composite.decodeSequentially()) {
            id = composite.decodeIntElement(descriptor, 0);
            title = composite.decodeStringElement(descriptor, 1);
            subName = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
            date = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
            points = composite.decodeNullableSerializableElement(descriptor, 4, PointsSerializer.INSTANCE, null);
            seen = 31;
        } else {
            boolean reading = true;
            while (reading) {
                // Each index is dispatched to its element. DECODE_DONE ends the loop, and any
                // index above 4 throws UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    id = composite.decodeIntElement(descriptor, 0);
                    seen |= 0x00000001;
                } else if (decodeElementIndex == 1) {
                    title = composite.decodeStringElement(descriptor, 1);
                    seen |= 0x00000002;
                } else if (decodeElementIndex == 2) {
                    // The value read so far is passed as the previous value, so a repeated element
                    // is decoded with the earlier result available.
                    subName = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, subName);
                    seen |= 0x00000004;
                } else if (decodeElementIndex == 3) {
                    date = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, date);
                    seen |= 0x00000008;
                } else if (decodeElementIndex == 4) {
                    points = composite.decodeNullableSerializableElement(descriptor, 4, PointsSerializer.INSTANCE, points);
                    seen |= 0x00000010;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // endStructure closes the structure that beginStructure opened on the same descriptor,
        // after the last element is read.
        composite.endStructure(descriptor);
        // In seen, bit n is set when element n was read. For example, a message with only id and
        // title gives 3, and one with id, title and points gives 19.
        return new ChapterList(seen, id, title, subName, date, points, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The order matches the descriptor indices. The last three entries are nullable, matching
        // the nullable reads of subName, date and points.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(PointsSerializer.INSTANCE)};
    }

    public void write(Encoder encoder, ChapterList value) {
        SerialDescriptor descriptor
            = ChapterListSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // ChapterList.writeSelf emits the fields. It must run between beginStructure and
        // endStructure on the same descriptor.
        ChapterList.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

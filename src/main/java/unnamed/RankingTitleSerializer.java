/*
 * Converts a RankingTitle to and from a structure holding one nested element, entry. The element
 * is decoded as a RankingEntry by RankingEntrySerializer and tagged with ProtoNumberImpl(1). read
 * takes entry in one sequential pass or through an index loop and records its presence in bit 0 of
 * seen. write opens the structure and hands element output to RankingTitle.writeSelf.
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

public final class RankingTitleSerializer implements GeneratedSerializer<RankingTitle> {
    /**
     * INSTANCE is declared ahead of the static block, so the descriptor constructor receives it
     * already set.
     */
    public static final RankingTitleSerializer INSTANCE = new RankingTitleSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private RankingTitleSerializer() {
    }

    static {
        // The count 1 must match the single addElement call, and pushAnnotation attaches to entry,
        // the element just added.
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor
            ("eu.kanade.tachiyomi.extension.ja.mangaone.RankingTitle", INSTANCE, 1);
        builder.addElement("entry", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public RankingTitle deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, RankingTitle value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public RankingTitle read(Decoder decoder) {
        SerialDescriptor descriptor
            = RankingTitleSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        int seen = 0;
        RankingEntry entry = null;
        // In sequential mode entry is read once with no previous value, and seen becomes 1.
        if (composite.decodeSequentially()) {
            entry = composite.decodeSerializableElement(descriptor, 0, RankingEntrySerializer.INSTANCE, null);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop. Index 0 is entry, and any other index throws
                // UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The entry read so far is passed as the previous value, so a repeated entry
                    // element is decoded with the earlier RankingEntry available.
                    entry = composite.decodeSerializableElement(descriptor, 0, RankingEntrySerializer.INSTANCE, entry);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // Bit 0 of seen records whether entry was present. Without it, entry is null.
        return new RankingTitle(seen, entry, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Slot 0 is RankingEntrySerializer, the same serializer that read uses for entry.
        return new KSerializer[]{RankingEntrySerializer.INSTANCE};
    }

    public void write(Encoder encoder, RankingTitle value) {
        SerialDescriptor descriptor
            = RankingTitleSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // RankingTitle.writeSelf emits the field inside the structure opened just above.
        RankingTitle.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

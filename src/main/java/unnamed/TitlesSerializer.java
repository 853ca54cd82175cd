/*
 * Converts a TitleList to and from a structure with one element, "entry", which is a MangaEntry at
 * protobuf field 1, and hands that nested value to EntrySerializer.INSTANCE. Decoding follows the
 * same two paths as EntrySerializer, reading in index order or by index until done, and keeps a
 * one-bit mask of whether the entry was seen. Encoding brackets TitleList.writeSelf between
 * beginStructure and endStructure.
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

public final class TitlesSerializer implements GeneratedSerializer {
    public static final TitlesSerializer INSTANCE = new TitlesSerializer();
    private static final SerialDescriptor descriptor;

    static {
        @SuppressWarnings({"unchecked", "rawtypes"})
        PluginGeneratedSerialDescriptor pd = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Titles", INSTANCE, 1);
        pd.addElement("entry", false);
        pd.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = pd;
    }

    private TitlesSerializer() {}

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The single child is EntrySerializer without a nullable wrapper, matching the
        // non-nullable "entry" element.
        return new KSerializer[]{EntrySerializer.INSTANCE};
    }

    @SuppressWarnings("unchecked")
    public final TitleList decodeTitles(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(desc);
        boolean reading = true;
        // bit mask of the elements that were read
        int seenMask = 0;
        MangaEntry entry = null;
        // In index order the one element is read once and bit 1 is set.
        if (dec.decodeSequentially()) {
            entry = (MangaEntry) dec.decodeSerializableElement(desc, 0, EntrySerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            // Indices are read until DECODE_DONE. If "entry" never appears, entry stays null and
            // the mask stays 0.
            while (reading) {
                int el = dec.decodeElementIndex(desc);
                switch (el) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        // The entry read so far is passed as the previous value for this element.
                        entry = (MangaEntry) dec.decodeSerializableElement(desc, 0, EntrySerializer.INSTANCE, entry);
                        seenMask |= 1;
                        break;
                    default:
                        // Only index 0 is known, so any other index except DECODE_DONE aborts
                        // decoding.
                        throw new UnknownFieldException(el);
                }
            }
        }
        dec.endStructure(desc);
        // TitleList gets the mask and the entry, which may be null when the element was absent;
        // the last argument is always null.
        return new TitleList(seenMask, entry, null);
    }

    public final void encodeTitles(Encoder encoder, TitleList titleList) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        TitleList.writeSelf(titleList, output, desc);
        output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The untyped entry point casts, so anything other than a TitleList throws
        // ClassCastException.
        this.encodeTitles(encoder, (TitleList) obj);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return this.decodeTitles(decoder);
    }
}

/*
 * Converts a MangaEntry to and from a kotlinx.serialization structure of four elements: an int id,
 * a string name, and nullable banner and cover strings. Each element carries a protobuf field
 * number (1, 2, 6, 16) through a ProtoNumberImpl annotation on one shared static descriptor.
 * Decoding either reads all elements in index order or loops over element indices until done,
 * recording the elements it saw in a bit mask that goes to the MangaEntry constructor. Encoding
 * brackets MangaEntry.writeSelf between beginStructure and endStructure, and TitlesSerializer
 * reuses INSTANCE for nested entries.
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

public final class EntrySerializer implements GeneratedSerializer {
    public static final EntrySerializer INSTANCE = new EntrySerializer();
    private static final SerialDescriptor descriptor;

    static {
        @SuppressWarnings({"unchecked", "rawtypes"})
        PluginGeneratedSerialDescriptor pd = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Entry", INSTANCE, 4);
        pd.addElement("id", false);
        pd.pushAnnotation(new ProtoNumberImpl(1));
        pd.addElement("name", false);
        pd.pushAnnotation(new ProtoNumberImpl(2));
        pd.addElement("banner", false);
        // The field numbers need not be contiguous: banner is 6 and cover is 16, and in protobuf
        // format these numbers, not the element positions 2 and 3, are what appear in the encoded
        // data.
        pd.pushAnnotation(new ProtoNumberImpl(6));
        pd.addElement("cover", false);
        pd.pushAnnotation(new ProtoNumberImpl(16));
        descriptor = pd;
    }

    private EntrySerializer() {}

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
        // The array order matches element indices 0 to 3; banner and cover are wrapped as
        // nullable, so null is a legal value for them.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @SuppressWarnings("unchecked")
    public final MangaEntry decodeEntry(Decoder decoder) {
        SerialDescriptor desc = getDescriptor();
        CompositeDecoder dec = decoder.beginStructure(desc);
        String banner;
        // bit mask of the elements that were read
        int seenMask;
        String cover;
        String name;
        int id;
        // When the decoder reports that every element comes in index order, each element is read
        // exactly once and the mask is set to 15 (binary 1111), marking all four as present.
        if (dec.decodeSequentially()) {
            id = dec.decodeIntElement(desc, 0);
            name = dec.decodeStringElement(desc, 1);
            banner = (String) dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
            cover = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, null);
            seenMask = 15;
        } else {
            banner = null;
            id = 0;
            // Fields start at 0 or null, so elements that never arrive keep these values. Each
            // element read ORs in its bit: a message with only id and cover ends with mask 1 | 8 =
            // 9.
            seenMask = 0;
            cover = null;
            name = null;
            for (boolean reading = true; reading; ) {
                int el = dec.decodeElementIndex(desc);
                switch (el) {
                    case CompositeDecoder.DECODE_DONE:
                        reading = false;
                        break;
                    case 0:
                        id = dec.decodeIntElement(desc, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        name = dec.decodeStringElement(desc, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        // The banner read so far is passed as the previous value for this element.
                        banner = (String) dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, banner);
                        seenMask |= 4;
                        break;
                    case 3:
                        cover = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, cover);
                        seenMask |= 8;
                        break;
                    default:
                        // Any index other than 0 to 3 or DECODE_DONE aborts decoding.
                        throw new UnknownFieldException(el);
                }
            }
        }
        // endStructure runs only after the loop ends, before the entry is built.
        dec.endStructure(desc);
        // seenMask tells MangaEntry which elements were present; the last argument is always null.
        return new MangaEntry(seenMask, id, name, banner, cover, null);
    }

    public final void encodeEntry(Encoder encoder, MangaEntry mangaEntry) {
        SerialDescriptor desc = getDescriptor();
        CompositeEncoder output = encoder.beginStructure(desc);
        MangaEntry.writeSelf(mangaEntry, output, desc);
        output.endStructure(desc);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The untyped entry point casts, so anything other than a MangaEntry throws
        // ClassCastException.
        this.encodeEntry(encoder, (MangaEntry) obj);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return this.decodeEntry(decoder);
    }
}

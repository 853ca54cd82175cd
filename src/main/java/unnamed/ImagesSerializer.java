/*
 * Converts an Images value to and from a structure with a single string element, url, tagged with
 * ProtoNumberImpl(1). One shared INSTANCE owns the static descriptor. read decodes url either in
 * one sequential pass or through an index loop. write delegates element output to Images.writeSelf
 * between opening and closing the structure.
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
import kotlinx.serialization.internal.StringSerializer;

public final class ImagesSerializer implements GeneratedSerializer<Images> {
    /**
     * INSTANCE precedes the static block, so it is already assigned when the descriptor
     * constructor receives it.
     */
    public static final ImagesSerializer INSTANCE = new ImagesSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private ImagesSerializer() {
    }

    static {
        // The element count 1 must equal the number of addElement calls, and pushAnnotation
        // attaches to url, the element just added.
        PluginGeneratedSerialDescriptor builder = new
            PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone" +
            ".Images", INSTANCE, 1);
        builder.addElement("url", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public Images deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Images value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        // The same static descriptor is returned on every call and is also used by read and write.
        return descriptor;
    }

    public Images read(Decoder decoder) {
        SerialDescriptor descriptor
            = ImagesSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        int seen = 0;
        String url = null;
        // In sequential mode the single element is always read, so seen becomes 1 directly.
        if (composite.decodeSequentially()) {
            url = composite.decodeStringElement(descriptor, 0);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // The loop runs until the decoder returns DECODE_DONE. Index 0 is url, and any
                // other index throws UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    url = composite.decodeStringElement(descriptor, 0);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // seen is 0 when url never appeared and 1 when it did. If url appears more than once,
        // the last string read is kept.
        return new Images(seen, url, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Index 0 holds a non-null StringSerializer, matching the decodeStringElement calls read
        // uses for url.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    public void write(Encoder encoder, Images value) {
        SerialDescriptor descriptor
            = ImagesSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // Images.writeSelf emits the field inside the structure opened here, which must be closed
        // with the same descriptor.
        Images.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

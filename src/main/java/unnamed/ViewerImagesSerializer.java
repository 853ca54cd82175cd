/*
 * Converts a ViewerImages value to and from a structure with one nested element, page. The element
 * is decoded as an Images value by ImagesSerializer and tagged with ProtoNumberImpl(1). read takes
 * page in a sequential pass or through an index loop and keeps bit 0 of seen as its presence flag.
 * write opens the structure and leaves element output to ViewerImages.writeSelf.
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

public final class ViewerImagesSerializer implements GeneratedSerializer<ViewerImages> {
    /**
     * INSTANCE is declared ahead of the static block, so the descriptor constructor receives it
     * already set.
     */
    public static final ViewerImagesSerializer INSTANCE = new ViewerImagesSerializer();

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    private static final SerialDescriptor descriptor;

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private ViewerImagesSerializer() {
    }

    static {
        // The count 1 must match the single addElement call, and pushAnnotation attaches to page,
        // the element just added.
        PluginGeneratedSerialDescriptor builder = new
            PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone" +
            ".ViewerImages", INSTANCE, 1);
        builder.addElement("page", false);
        builder.pushAnnotation(new ProtoNumberImpl(1));
        descriptor = builder;
    }

    @Override
    public ViewerImages deserialize(Decoder decoder) {
        return read(decoder);
    }

    @Override
    public void serialize(Encoder encoder, ViewerImages value) {
        write(encoder, value);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public ViewerImages read(Decoder decoder) {
        SerialDescriptor descriptor
            = ViewerImagesSerializer.descriptor;
        CompositeDecoder composite =
            decoder.beginStructure(descriptor);
        int seen = 0;
        Images page = null;
        if (composite.decodeSequentially()) {
            // In sequential mode page is read once with no previous value, and seen is set to 1.
            page = composite.decodeSerializableElement(descriptor, 0, ImagesSerializer.INSTANCE, null);
            seen = 1;
        } else {
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop. Index 0 is page, and any other index throws
                // UnknownFieldException.
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The page read so far is passed as the previous value, so a repeated page
                    // element is decoded with the earlier Images value available.
                    page = composite.decodeSerializableElement(descriptor, 0, ImagesSerializer.INSTANCE, page);
                    seen |= 0x00000001;
                } else {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        composite.endStructure(descriptor);
        // seen is 0 and page is null when field 1 never arrived.
        return new ViewerImages(seen, page, null);
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // Slot 0 is ImagesSerializer, the same serializer that read uses for page.
        return new KSerializer[]{ImagesSerializer.INSTANCE};
    }

    public void write(Encoder encoder, ViewerImages value) {
        SerialDescriptor descriptor
            = ViewerImagesSerializer.descriptor;
        CompositeEncoder composite =
            encoder.beginStructure(descriptor);
        // ViewerImages.writeSelf emits page inside the structure opened just above.
        ViewerImages.writeSelf(value, composite, descriptor);
        composite.endStructure(descriptor);
    }
}

/*
 * Converts a DetailResponse to and from any kotlinx.serialization format as one required element,
 * detailEntry, whose own contents are handled by DetailEntrySerializer. The static block builds
 * the one shared descriptor. decode reads the element either in declared order or by index until
 * the decoder reports that it is done. encode hands the field writes to DetailResponse.writeSelf
 * between the opening and the closing of the structure.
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

public final class DetailResponseSerializer implements GeneratedSerializer<DetailResponse> {
   public static final DetailResponseSerializer INSTANCE = new DetailResponseSerializer();
   private static final SerialDescriptor descriptor;

   private DetailResponseSerializer() {
   }

   /**
    * Slot order follows element indices, so slot 0 must be the serializer that decode uses for
    * detailEntry.
    */
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{DetailEntrySerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public DetailResponse deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final DetailResponse decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the elements that were read
      int seen = 0;
      DetailEntry detailEntry = null;
      // When the format promises every element in declared order, index 0 is read once, with no
      // prior value and no index lookup.
      if (composite.decodeSequentially()) {
         detailEntry = (DetailEntry)composite.decodeSerializableElement(desc, 0, DetailEntrySerializer.INSTANCE, null);
         seen = 1;
      } else {
         boolean decoding = true;

         while(decoding) {
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
               decoding = false;
            } else {
               if (index != 0) {
                  throw (new UnknownFieldException(index));
               }

               // The earlier value is passed back so that the child serializer can merge a
               // repeated detailEntry instead of reading it from scratch.
               detailEntry = (DetailEntry)composite.decodeSerializableElement(desc, 0, DetailEntrySerializer.INSTANCE, detailEntry);
               seen = 1;
            }
         }
      }

      composite.endStructure(desc);
      // seen is 1 when detailEntry appeared and 0 when the input had no element at index 0, in
      // which case detailEntry is still null.
      return new DetailResponse(seen, detailEntry, null);
   }

   public void serialize(Encoder encoder, DetailResponse value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, DetailResponse value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      DetailResponse.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      // INSTANCE is initialised above this block, so the descriptor receives an already built
      // serializer; the trailing 1 is the element count.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.DetailResponse", INSTANCE, 1);
      serialDescriptor.addElement("detailEntry", false);
      // pushAnnotation attaches to the last element added, so it must follow addElement; here it
      // tags detailEntry with number 5.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(5));
      descriptor = serialDescriptor;
   }
}

/*
 * Reads and writes a TitleWrapper holding one required element, titles, of type TitleList, whose
 * own fields are handled by TitlesSerializer. decode asks the format whether elements come in
 * declared order. If not, it loops over element indices, accepting only 0, and then builds the
 * wrapper with a one-bit mask of whether titles arrived. encode leaves the field writes to
 * TitleWrapper.writeSelf between beginStructure and endStructure on the shared descriptor.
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

public final class TitleWrapperSerializer implements GeneratedSerializer<TitleWrapper> {
   public static final TitleWrapperSerializer INSTANCE = new TitleWrapperSerializer();
   private static final SerialDescriptor descriptor;

   private TitleWrapperSerializer() {
   }

   public final KSerializer[] childSerializers() {
      // The nested TitleList serializer sits at slot 0, matching index 0 of titles.
      return new KSerializer[]{TitlesSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public TitleWrapper deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final TitleWrapper decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the elements that were read
      int seen = 0;
      TitleList titles = null;
      if (composite.decodeSequentially()) {
         titles = (TitleList)composite.decodeSerializableElement(desc, 0, TitlesSerializer.INSTANCE, null);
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

               // Handing back the earlier TitleList lets the nested serializer merge a repeated
               // occurrence into it.
               titles = (TitleList)composite.decodeSerializableElement(desc, 0, TitlesSerializer.INSTANCE, titles);
               seen = 1;
            }
         }
      }

      // endStructure closes what beginStructure opened and comes before the result is built.
      composite.endStructure(desc);
      // If titles never arrived, seen is 0 and titles is null.
      return new TitleWrapper(seen, titles, null);
   }

   public void serialize(Encoder encoder, TitleWrapper value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, TitleWrapper value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      TitleWrapper.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.TitleWrapper", INSTANCE, 1);
      serialDescriptor.addElement("titles", false);
      // titles is tagged with number 1.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(1));
      descriptor = serialDescriptor;
   }
}

/*
 * Reads and writes a Thumbnail as one element, a nullable string named thumbnail, at index 0.
 * decode takes the sequential path when the format allows it and otherwise loops until the decoder
 * signals the end. It keeps a one-bit mask of whether the element arrived. encode lets
 * Thumbnail.writeSelf emit the field inside a begin/end structure pair, and the descriptor built
 * once in the static block is shared by both directions.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ThumbnailSerializer implements GeneratedSerializer<Thumbnail> {
   public static final ThumbnailSerializer INSTANCE = new ThumbnailSerializer();
   private static final SerialDescriptor descriptor;

   private ThumbnailSerializer() {
   }

   public final KSerializer[] childSerializers() {
      // The nullable wrapper lets the value itself be null, unlike the plain string elements in
      // the other serializers.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public Thumbnail deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final Thumbnail decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the elements that were read
      int seen = 0;
      String thumbnail = null;
      if (composite.decodeSequentially()) {
         // A null value read here and a missing element both leave thumbnail null; seen records
         // whether the element was read.
         thumbnail = (String)composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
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

               thumbnail = (String)composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, thumbnail);
               // seen is assigned rather than OR-ed because the single element only ever sets bit
               // 1.
               seen = 1;
            }
         }
      }

      composite.endStructure(desc);
      // seen is 0 when the element never came and 1 otherwise.
      return new Thumbnail(seen, thumbnail, null);
   }

   public void serialize(Encoder encoder, Thumbnail value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, Thumbnail value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      Thumbnail.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Thumbnail", INSTANCE, 1);
      serialDescriptor.addElement("thumbnail", false);
      // Number 3 tags thumbnail, whose index is 0.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(3));
      descriptor = serialDescriptor;
   }
}

/*
 * Reads and writes a GenreItem as an int, tagId, at index 0 and a string, name, at index 1, both
 * marked required. Its descriptor carries a serial name ending in Tags rather than the GenreItem
 * class name, and formats identify the structure by that descriptor. decode gathers the two values
 * and a bit mask of which ones arrived, then builds a GenreItem through its mask-taking
 * constructor. encode lets GenreItem.writeSelf write the fields inside a begin/end structure pair.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TagsSerializer implements GeneratedSerializer<GenreItem> {
   public static final TagsSerializer INSTANCE = new TagsSerializer();
   private static final SerialDescriptor descriptor;

   private TagsSerializer() {
   }

   public final KSerializer[] childSerializers() {
      // Order matches the indices: the int serializer for tagId at 0 and the string serializer for
      // name at 1.
      return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public GenreItem deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final GenreItem decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      int tagId;
      String name;
      // bit mask of the elements that were read
      int seen;
      if (composite.decodeSequentially()) {
         tagId = composite.decodeIntElement(desc, 0);
         name = composite.decodeStringElement(desc, 1);
         // 3 means both bits are set: 1 for tagId and 2 for name.
         seen = 3;
      } else {
         name = null;
         // tagId defaults to 0 when absent; only bit 1 of seen tells that apart from a real 0.
         tagId = 0;
         seen = 0;
         boolean decoding = true;

         while(decoding) {
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
               decoding = false;
            } else if (index != 0) {
               if (index != 1) {
                  // Any index besides 0 and 1 is rejected.
                  throw (new UnknownFieldException(index));
               }

               name = composite.decodeStringElement(desc, 1);
               seen |= 2;
            } else {
               tagId = composite.decodeIntElement(desc, 0);
               seen |= 1;
            }
         }
      }

      composite.endStructure(desc);
      // Example: input carrying only name gives seen = 2 and tagId 0.
      return new GenreItem(seen, tagId, name, null);
   }

   public void serialize(Encoder encoder, GenreItem value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, GenreItem value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      GenreItem.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.Tags", INSTANCE, 2);
      serialDescriptor.addElement("tagId", false);
      // Numbers 1 and 2 are tied to tagId and name in that order, each pushed right after its
      // addElement.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(1));
      serialDescriptor.addElement("name", false);
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(2));
      descriptor = serialDescriptor;
   }
}

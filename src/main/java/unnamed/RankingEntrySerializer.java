/*
 * Maps a RankingEntry to three elements at indices 0, 1 and 2: an int id, a non-null string name
 * and a nullable string cover. decode tracks which elements arrived in a bit mask, one bit per
 * index, and passes the mask with the values to the RankingEntry constructor. encode leaves the
 * field writes to RankingEntry.writeSelf. The descriptor built in the static block serves both
 * directions, and childSerializers must keep its slot order in step with those indices.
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

public final class RankingEntrySerializer implements GeneratedSerializer<RankingEntry> {
   public static final RankingEntrySerializer INSTANCE = new RankingEntrySerializer();
   private static final SerialDescriptor descriptor;

   private RankingEntrySerializer() {
   }

   public final KSerializer[] childSerializers() {
      // The cover slot wraps the string serializer as nullable, matching the nullable decode at
      // index 2.
      return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public RankingEntry deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final RankingEntry decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      int id;
      String name;
      String cover;
      // bit mask of the elements that were read
      int seen;
      if (composite.decodeSequentially()) {
         id = composite.decodeIntElement(desc, 0);
         name = composite.decodeStringElement(desc, 1);
         cover = (String)composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
         // All three bits are set: 1 for id, 2 for name and 4 for cover, so 1|2|4 = 7.
         seen = 7;
      } else {
         name = null;
         cover = null;
         // These defaults stand in for elements that never arrive; the mask, not these values,
         // records what was read.
         id = 0;
         seen = 0;
         boolean decoding = true;

         while(decoding) {
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
               // Any index other than 0, 1 or 2 ends in UnknownFieldException.
               decoding = false;
            } else if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw (new UnknownFieldException(index));
                  }

                  // cover may decode to null; its prior value is passed back for the child
                  // serializer to reuse.
                  cover = (String)composite.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, cover);
                  seen |= 4;
               } else {
                  name = composite.decodeStringElement(desc, 1);
                  seen |= 2;
               }
            } else {
               id = composite.decodeIntElement(desc, 0);
               seen |= 1;
            }
         }
      }

      composite.endStructure(desc);
      // Example: input carrying only id and cover gives seen = 1|4 = 5, name null and id as read.
      return new RankingEntry(seen, id, name, cover, null);
   }

   public void serialize(Encoder encoder, RankingEntry value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, RankingEntry value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      RankingEntry.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.RankingEntry", INSTANCE, 3);
      serialDescriptor.addElement("id", false);
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(1));
      serialDescriptor.addElement("name", false);
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(2));
      serialDescriptor.addElement("cover", false);
      // cover gets number 6 while its index is 2, so the numbers need not be consecutive.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(6));
      descriptor = serialDescriptor;
   }
}

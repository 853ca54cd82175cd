/*
 * Reads and writes a RankingList as a string, type, at index 0 and a list, titles, at index 1. The
 * list serializer comes from slot 1 of RankingList.getChildSerializers, a lazily resolved array
 * that both childSerializers and decode consult, while type uses the built-in string serializer
 * directly. decode records which elements arrived in a two-bit mask and passes it to the
 * RankingList constructor. encode wraps RankingList.writeSelf in a begin/end structure pair on the
 * descriptor built once in the static block.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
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

public final class RankingListSerializer implements GeneratedSerializer<RankingList> {
   public static final RankingListSerializer INSTANCE = new RankingListSerializer();
   private static final SerialDescriptor descriptor;

   private RankingListSerializer() {
   }

   public final KSerializer[] childSerializers() {
      Lazy[] serializers = RankingList.getChildSerializers();
      // Only slot 1 of the lazy array is read, since type uses StringSerializer.INSTANCE directly.
      return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer)serializers[1].getValue()};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public RankingList deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final RankingList decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // Fetched before the branch because both the sequential path and the indexed path resolve
      // slot 1.
      Lazy[] serializers = RankingList.getChildSerializers();
      String type;
      List titles;
      // bit mask of the elements that were read
      int seen;
      if (composite.decodeSequentially()) {
         type = composite.decodeStringElement(desc, 0);
         titles = (List)composite.decodeSerializableElement(desc, 1, (DeserializationStrategy)serializers[1].getValue(), null);
         // 3 is 1 for type plus 2 for titles.
         seen = 3;
      } else {
         titles = null;
         type = null;
         seen = 0;
         boolean decoding = true;

         while(decoding) {
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
               decoding = false;
            } else if (index != 0) {
               if (index != 1) {
                  throw (new UnknownFieldException(index));
               }

               // A repeated titles element receives the list read so far, so the list serializer
               // can extend it.
               titles = (List)composite.decodeSerializableElement(desc, 1, (DeserializationStrategy)serializers[1].getValue(), titles);
               seen |= 2;
            } else {
               type = composite.decodeStringElement(desc, 0);
               seen |= 1;
            }
         }
      }

      composite.endStructure(desc);
      // Example: if only titles arrives, seen is 2 and type stays null.
      return new RankingList(seen, type, titles, null);
   }

   public void serialize(Encoder encoder, RankingList value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, RankingList value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      RankingList.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.RankingList", INSTANCE, 2);
      serialDescriptor.addElement("type", false);
      // type carries number 2 and titles carries number 3, each one above its index.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(2));
      serialDescriptor.addElement("titles", false);
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(3));
      descriptor = serialDescriptor;
   }
}

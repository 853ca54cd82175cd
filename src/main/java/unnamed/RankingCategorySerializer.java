/*
 * Reads and writes a RankingCategory whose one required element, rankingLists, is a List handled
 * by the first child serializer that RankingCategory.getChildSerializers supplies lazily. decode
 * and childSerializers both fetch that same Lazy slot, so the list serializer is resolved when
 * first needed and then reused. Decoding follows the declared order when the format allows it and
 * otherwise loops over element indices. Encoding leaves the field writes to
 * RankingCategory.writeSelf inside a begin/end structure pair.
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

public final class RankingCategorySerializer implements GeneratedSerializer<RankingCategory> {
   public static final RankingCategorySerializer INSTANCE = new RankingCategorySerializer();
   private static final SerialDescriptor descriptor;

   private RankingCategorySerializer() {
   }

   public final KSerializer[] childSerializers() {
      Lazy[] serializers = RankingCategory.getChildSerializers();
      // getValue resolves the lazy list serializer on its first call; slot 0 lines up with element
      // index 0.
      return new KSerializer[]{(KSerializer)serializers[0].getValue()};
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public RankingCategory deserialize(Decoder decoder) {
      return this.decode(decoder);
   }

   public final RankingCategory decode(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // Fetched before the branch because both the sequential path and the indexed path need slot
      // 0.
      Lazy[] serializers = RankingCategory.getChildSerializers();
      // bit mask of the elements that were read
      int seen = 0;
      List rankingLists = null;
      if (composite.decodeSequentially()) {
         rankingLists = (List)composite.decodeSerializableElement(desc, 0, (DeserializationStrategy)serializers[0].getValue(), null);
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

               // Passing the current rankingLists lets the list serializer add a repeated
               // occurrence to what was read before rather than drop it.
               rankingLists = (List)composite.decodeSerializableElement(desc, 0, (DeserializationStrategy)serializers[0].getValue(), rankingLists);
               seen = 1;
            }
         }
      }

      composite.endStructure(desc);
      // If no element arrived, seen stays 0 and rankingLists stays null.
      return new RankingCategory(seen, rankingLists, null);
   }

   public void serialize(Encoder encoder, RankingCategory value) {
      this.encode(encoder, value);
   }

   public final void encode(Encoder encoder, RankingCategory value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      RankingCategory.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.ja.mangaone.RankingCategory", INSTANCE, 1);
      serialDescriptor.addElement("rankingLists", false);
      // Number 3 is attached to rankingLists; it differs from the element index 0, which is what
      // decode matches on.
      serialDescriptor.pushAnnotation(new ProtoNumberImpl(3));
      descriptor = serialDescriptor;
   }
}

package app.codec;

import collections.CollectionUtils;
import config.CodecConfig;
import lang.LazyValue;

import java.util.Iterator;
import java.util.List;

public final class ConverterRegistry implements PayloadRegistry {
   public static final List converters;
   public static final List codecs;
   public static final LazyValue serializer;

   static {
      // Order matters because lookup takes the first match. Kind 1 accepts every class, so it must
      // stay last or it would shadow the exact-class kinds.
      converters = CollectionUtils.listOf(new PayloadConverter[]{new PayloadConverter(3), new PayloadConverter(4), new PayloadConverter(2), new PayloadConverter(0), new PayloadConverter(1)});
      codecs = CollectionUtils.listOf(new ValueConverter[]{new ValueConverter(3), new ValueConverter(4), new ValueConverter(2), new ValueConverter(0), new ValueConverter(1)});
      // Built only on first use, when a kind 1 converter unpacks a payload.
      serializer = new LazyValue(new CodecConfig(29));
   }

   /**
    * identifier is not consulted. Returns the first converter that supports dataClass, or null if
    * none does.
    */
   public PayloadConverter findConverter(int identifier, Class dataClass) {
      Iterator iterator = ConverterRegistry.converters.iterator();

      Object candidate;
      while(true) {
         if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!((PayloadConverter)candidate).supports(dataClass)) {
               continue;
            }
            break;
         }

         candidate = null;
         break;
      }

      return (PayloadConverter)candidate;
   }

   /**
    * Uses the same first-match scan over codecs, also ignoring identifier, and returns null when
    * no codec supports dataClass.
    */
   public ValueConverter findCodec(int identifier, Class dataClass) {
      Iterator iterator = ConverterRegistry.codecs.iterator();

      Object candidate;
      while(true) {
         if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!((ValueConverter)candidate).supports(dataClass)) {
               continue;
            }
            break;
         }

         candidate = null;
         break;
      }

      return (ValueConverter)candidate;
   }
}

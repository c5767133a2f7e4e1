package app.codec;

import com.squareup.moshi.Moshi;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ConverterRegistry implements PayloadRegistry {
   public static final List converters;
   public static final List codecs;
   public static final Lazy<Moshi> moshi;

   static {
      // Order matters because lookup takes the first match. Kind 1 accepts every class, so it must
      // stay last or it would shadow the exact-class kinds.
      converters = CollectionsKt.listOf(new PayloadConverter[]{new PayloadConverter(3), new PayloadConverter(4), new PayloadConverter(2), new PayloadConverter(0), new PayloadConverter(1)});
      codecs = CollectionsKt.listOf(new ValueConverter[]{new ValueConverter(3), new ValueConverter(4), new ValueConverter(2), new ValueConverter(0), new ValueConverter(1)});
      // Built only on first use, when a kind 1 converter packs or unpacks a payload.
      moshi = LazyKt.lazy(() -> new Moshi.Builder().build());
   }

   /**
    * type is not consulted. Returns the first converter that supports dataClass, or null if
    * none does.
    */
   public PayloadConverter findConverter(int type, Class dataClass) {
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
    * Uses the same first-match scan over codecs, also ignoring type, and returns null when
    * no codec supports dataClass.
    */
   public ValueConverter findCodec(int type, Class dataClass) {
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

/*
 * Turns the payload of a received ConnectionRequest into the value a caller asked for, with the
 * variant fixed by kind. supports tells whether a kind can produce a given class, and unpack
 * produces it. ConverterRegistry scans its converters in the order 3, 4, 2, 0, 1 and picks the
 * first whose supports matches, so kind 1, which accepts every class, acts as the last fallback
 * and the two methods must agree for each kind.
 */
package app.codec;

import app.connection.ConnectionRequest;

import com.squareup.moshi.JsonAdapter;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.Unit;

public final class PayloadConverter {
   // 0: raw bytes, 1: deserialized object, 2: request itself, 3: string, other: unit
   public final int kind;

   /**
    * Kind 0 matches byte[], kind 2 ConnectionRequest, kind 3 String, kind 1 every class, and any
    * other kind only Unit. For example, kind 3 with Integer.class falls through to result false.
    */
   public boolean supports(Class dataClass) {
      boolean result;
      label22: {
         label21: {
            if (this.kind != 0) {
               if (this.kind != 1) {
                  if (this.kind != 2) {
                     if (this.kind == 3) {
                        if (dataClass == String.class) {
                           break label21;
                        }
                     } else if (dataClass == Unit.class) {
                        break label21;
                     }
                  } else if (dataClass == ConnectionRequest.class) {
                     break label21;
                  }
               } else {
                  result = true;
                  break label22;
               }
            } else if (dataClass == byte[].class) {
               break label21;
            }

            result = false;
            break label22;
         }

         result = true;
      }

      return result;
   }

   /**
    * Expects dataClass to have passed supports for this kind. Kind 0 hands back the payload array
    * itself, and kind 2 the whole request.
    */
   public Object unpack(Class dataClass, ConnectionRequest packageData) {
      switch (this.kind) {
         case 0:
            return packageData.payload;
         case 1: {
            Object result = null;
            try {
               JsonAdapter adapter = ConverterRegistry.moshi.getValue().adapter(dataClass, Collections.emptySet(), null);
               // The payload is decoded as UTF-8 text, then parsed by the
               // serializer's adapter for dataClass.
               result = adapter.fromJson(new String(packageData.payload, StandardCharsets.UTF_8));
            } catch (Throwable e) {
               // On any decoding failure the trace is printed and null is returned, so callers
               // must treat null as a failed parse.
               e.printStackTrace();
            }
            return result;
         }
         case 2:
            return packageData;
         case 3:
            return new String(packageData.payload, StandardCharsets.UTF_8);
         default:
            // Matches the Unit class that supports accepts for other kinds, so a caller asking for
            // no value gets the Unit instance.
            return Unit.INSTANCE;
      }
   }

   public PayloadConverter(int kind) {
      this.kind = kind;
   }
}

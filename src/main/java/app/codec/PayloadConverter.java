package app.codec;

import java.nio.charset.Charset;

import lang.UnitValue;
import serialization.SerializerFactory;
import serialization.ValueAdapter;
import support.SerializationSupport;
import text.TextCharsets;

public final class PayloadConverter {
   // 0: raw bytes, 1: deserialized object, 2: request itself, 3: string, other: unit
   public final int kind;

   /**
    * Kind 1 accepts any class. Every other kind accepts exactly one class, compared by identity,
    * so subclasses never match.
    */
   public boolean supports(Class dataClass) {
      boolean result;
      label22: {
         label21: {
            int oldMode = this.kind;
            if (oldMode != 0) {
               if (oldMode != 1) {
                  if (oldMode != 2) {
                     if (oldMode == 3) {
                        if (dataClass == String.class) {
                           break label21;
                        }
                     } else if (dataClass == UnitValue.class) {
                        break label21;
                     }
                  } else if (dataClass == transport.ConnectionRequest.class) {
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
    * The returned value must fit dataClass, matching what supports accepted for this kind.
    */
   public Object unpack(Class dataClass, transport.ConnectionRequest packageData) {
      switch (this.kind) {
         case 0:
            return packageData.payload;
         case 1: {
            Object result = null;
            try {
               Object value = ConverterRegistry.serializer.getValue();
               ValueAdapter adapter = ((SerializerFactory)value).adapter(dataClass, SerializationSupport.EMPTY_QUALIFIERS, null);
               byte[] payload = packageData.payload;
               Charset charset = TextCharsets.DEFAULT;
               // The payload is decoded as text with the default charset, then parsed by the
               // serializer's adapter for dataClass.
               result = adapter.parse(new String(payload, charset));
            } catch (Throwable e) {
               // Any failure, including serializer creation, is printed and yields null instead of
               // throwing.
               e.printStackTrace();
            }
            return result;
         }
         case 2:
            return packageData;
         case 3: {
            Charset charset = TextCharsets.DEFAULT;
            byte[] payload = packageData.payload;
            return new String(payload, charset);
         }
         default:
            // Payload content is ignored, and the shared unit instance is always returned.
            return UnitValue.INSTANCE;
      }
   }

   public PayloadConverter(int kind) {
      this.kind = kind;
   }
}

/*
 * Looks up converters by package type and Java class; ClientManagerImpl treats null as none.
 */
package app.codec;

public interface PayloadRegistry {
    PayloadConverter findConverter(int type, Class dataClass);

    ValueConverter findCodec(int type, Class dataClass);
}

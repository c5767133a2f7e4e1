package app.codec;

public interface PayloadRegistry {
    PayloadConverter findConverter(int identifier, Class dataClass);

    ValueConverter findCodec(int identifier, Class dataClass);
}

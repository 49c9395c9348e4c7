package de.gardarix.CustomSerializerDeserializer;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.awt.Color;
import java.io.IOException;

/**
 * Writes a color as the int of getRGB(), e.g. blue as -16776961.
 */
public class ColorJsonSerializer extends JsonSerializer<Color> {
    @Override
    public void serialize(Color color, JsonGenerator gen, SerializerProvider serializers) throws IOException {
        gen.writeNumber(color.getRGB());
    }
}

/*
 * Rebuilds a java.awt.Color from the single JSON int that ColorJsonSerializer writes.
 */
package de.gardarix.CustomSerializerDeserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.awt.Color;
import java.io.IOException;

/**
 * Reads a color written by ColorJsonSerializer.
 */
public class ColorJsonDeserializer extends JsonDeserializer<Color> {
    @Override
    public Color deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Passing true keeps the top byte as alpha instead of forcing the color opaque.
        return new Color(p.getIntValue(), true);
    }
}

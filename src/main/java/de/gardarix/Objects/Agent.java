/*
 * Blue object named "Agent", created non-temporary at a given grid point.
 */
package de.gardarix.Objects;

import java.awt.Color;

public class Agent extends GameObject {
    private Agent() {
    }

    public Agent(double posX, double posY, boolean thick) {
        super("Agent", Color.BLUE, posX, posY, false, thick);
    }
}

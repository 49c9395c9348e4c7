/*
 * Green object named "Reward", created non-temporary at a given grid point.
 */
package de.gardarix.Objects;

import java.awt.Color;

public class Reward extends GameObject {
    private Reward() {
    }

    public Reward(double posX, double posY, boolean thick) {
        super("Reward", Color.GREEN, posX, posY, false, thick);
    }
}

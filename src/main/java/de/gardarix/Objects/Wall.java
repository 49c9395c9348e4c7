package de.gardarix.Objects;

import java.awt.Color;

/**
 * A wall or an obstacle: a segment from (posX, posY) to (posX_end, posY_end) on the grid.
 */
public class Wall extends GameObject {
    private int posX_end;
    private int posY_end;

    private Wall() {
    }

    public Wall(String name, Color color, int posX, int posY, int posX_end, int posY_end,
                boolean temporary, boolean thick) {
        super(name, color, posX, posY, temporary, thick);
        this.posX_end = posX_end;
        this.posY_end = posY_end;
    }

    public int getPosX_end() {
        return posX_end;
    }

    public void setPosX_end(int posX_end) {
        this.posX_end = posX_end;
    }

    public int getPosY_end() {
        return posY_end;
    }

    public void setPosY_end(int posY_end) {
        this.posY_end = posY_end;
    }
}

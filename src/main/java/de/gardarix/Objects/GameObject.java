/*
 * Holds the state shared by objects placed on the maze; subclasses pass a fixed name and color
 * through the protected constructor. Only the position, texture and randTexture have setters, so
 * name, color, temporary and thick keep their constructed values.
 */
package de.gardarix.Objects;

import de.gardarix.Texture;

import java.awt.Color;

/**
 * Something placed on the grid of the maze. The position is a grid point, not a pixel.
 */
public abstract class GameObject {
    private String name;
    private Color color;
    private double posX;
    private double posY;
    /**
     * When true, Maze.assignTextures overwrites texture with a random pick from its list.
     */
    private boolean randTexture;
    private boolean temporary;
    private boolean thick;
    /**
     * Null means no texture, which EditObjectDialog stores for both None and Random.
     */
    private Texture texture;

    // used by Jackson when a maze is loaded
    protected GameObject() {
    }

    /**
     * texture starts null and randTexture false; Agent and Reward always pass temporary as false.
     */
    protected GameObject(String name, Color color, double posX, double posY, boolean temporary, boolean thick) {
        this.name = name;
        this.color = color;
        this.posX = posX;
        this.posY = posY;
        this.temporary = temporary;
        this.thick = thick;
    }

    public String getName() {
        return name;
    }

    public Color getColor() {
        return color;
    }

    public double getPosX() {
        return posX;
    }

    public void setPosX(double posX) {
        this.posX = posX;
    }

    public double getPosY() {
        return posY;
    }

    public void setPosY(double posY) {
        this.posY = posY;
    }

    public boolean isRandTexture() {
        return randTexture;
    }

    public void setRandTexture(boolean randTexture) {
        this.randTexture = randTexture;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public boolean isThick() {
        return thick;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }
}

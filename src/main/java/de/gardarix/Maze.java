package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.Reward;
import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Random;

/**
 * The maze template: its size in grid points, what is placed on it and the settings of the scenes
 * made from it.
 */
public class Maze {
    private int width;
    private int height;
    private Agent agent;
    private Reward reward;
    private ArrayList<Wall> walls = new ArrayList<>();
    // walls and obstacles drawn so far, for their names
    private int wallCount;

    private boolean randLightColor;
    private Color lightColor = Color.WHITE;
    // the plane's texture
    private boolean randTexture;
    private Texture texture;
    private double wallHeight = 1;
    private double wallWidth = 0.1;

    // used by Jackson when a maze is loaded
    private Maze() {
        this(10, 10);
    }

    public Maze(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Gives the plane, when randTexture is set, and each wall whose randTexture is set a random
     * texture of the list. Returns -1 when one of them needs a texture and the list is empty, 0
     * otherwise.
     */
    public int assignTextures(ArrayList<Texture> textures) {
        boolean needed = randTexture || walls.stream().anyMatch(Wall::isRandTexture);
        if (needed && textures.isEmpty()) {
            return -1;
        }
        Random random = new Random();
        if (randTexture) {
            texture = textures.get(random.nextInt(textures.size()));
        }
        for (Wall wall : walls) {
            if (wall.isRandTexture()) {
                wall.setTexture(textures.get(random.nextInt(textures.size())));
            }
        }
        return 0;
    }

    public void addWall(Wall wall) {
        walls.add(wall);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Agent getAgent() {
        return agent;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public ArrayList<Wall> getWalls() {
        return walls;
    }

    public int getWallCount() {
        return wallCount;
    }

    public void setWallCount(int wallCount) {
        this.wallCount = wallCount;
    }

    public boolean isRandLightColor() {
        return randLightColor;
    }

    public void setRandLightColor(boolean randLightColor) {
        this.randLightColor = randLightColor;
    }

    public Color getLightColor() {
        return lightColor;
    }

    public void setLightColor(Color lightColor) {
        this.lightColor = lightColor;
    }

    public boolean isRandTexture() {
        return randTexture;
    }

    public void setRandTexture(boolean randTexture) {
        this.randTexture = randTexture;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public double getWallHeight() {
        return wallHeight;
    }

    public void setWallHeight(double wallHeight) {
        this.wallHeight = wallHeight;
    }

    public double getWallWidth() {
        return wallWidth;
    }

    public void setWallWidth(double wallWidth) {
        this.wallWidth = wallWidth;
    }
}

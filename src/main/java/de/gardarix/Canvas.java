/*
 * Draws a Maze model as a grid of dots with walls as line segments, the agent as a square and the
 * reward as a circle, and edits that model from pixel positions. paintComponent recomputes the
 * pixel spacing and margin from the current panel size and maze dimensions. The placement, erase
 * and lookup methods convert between pixels and grid indices with those stored values, so they
 * work in terms of the most recent paint. Every change goes into the shared Maze, followed by
 * repaint(). Walls marked temporary are drawn by one paint and then dropped from the maze.
 */
package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.GameObject;
import de.gardarix.Objects.Reward;
import de.gardarix.Objects.Wall;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Canvas extends JPanel {

    /**
     * Pixel distance between neighbouring grid points on each axis, as set by the last paint; they
     * stay 0 until the first paint.
     */
    private int spacingWidth;
    private int spacingHeight;
    /**
     * Pixel margin of the first grid point. The constructor sets 5, and every paint replaces it
     * with half the smaller spacing.
     */
    private int gridOffset;

    private Maze maze;

    /**
     * Not used for drawing; the list is kept here so CreateDialog can read it through getTextures.
     */
    private ArrayList<Texture> textures = new ArrayList<>();

    public Canvas() {
        setOpaque(true);
        this.setBorder(BorderFactory.createLineBorder(Color.black));
        this.gridOffset = 5;
        this.maze = new Maze(10, 10);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.black);
        // Integer division drops the remainder, so spare pixels end up at the right and bottom
        // edges. For example, a 405 px width over 10 columns gives 40 px.
        spacingWidth = (this.getWidth()) / maze.getWidth();
        spacingHeight = this.getHeight() / maze.getHeight();
        // With spacings 40 and 30 the margin is 15, so the first dot sits 15 px in on both axes.
        gridOffset = Math.min(spacingHeight, spacingWidth) / 2;
        // Draw grid dots
        for (int i = gridOffset; i <= this.getWidth(); i += spacingWidth) {
            for (int j = gridOffset; j <= this.getHeight(); j += spacingHeight) {
                int radius = 2;
                g.fillOval(i - radius, j - radius, 2 * radius, 2 * radius);
            }
        }
        // Adjust offset to center the object
        int reward_half = (int) (Math.min(spacingHeight, spacingWidth) * 0.35);
        int agent_half = (int) (Math.min(spacingHeight, spacingWidth) * 0.3);

        // Draw Agent
        Agent agent = this.maze.getAgent();
        if(agent != null) {
            g.setColor(agent.getColor());
            g.fillRect(getAbsoluteCoordinate(agent.getPosX(), spacingWidth) - agent_half,
                    getAbsoluteCoordinate(agent.getPosY(), spacingHeight) - agent_half,
                    2 * agent_half, 2 * agent_half);
        }
        // Draw reward
        Reward reward = this.maze.getReward();
        if(reward != null) {
            g.setColor(reward.getColor());
            g.fillOval(getAbsoluteCoordinate(reward.getPosX(), spacingWidth) - reward_half,
                    getAbsoluteCoordinate(reward.getPosY(), spacingHeight) - reward_half,
                    2 * reward_half, 2 * reward_half);
        }
        // Draw walls
        ArrayList<Wall> to_remove = new ArrayList<>();
        ArrayList<Wall> walls = this.maze.getWalls();

        for (Wall wall : walls) {
            g.setColor(wall.getColor());
            Graphics2D g2 = (Graphics2D) g;
            // The stroke is 10% of the smaller spacing and thick walls get 1.5 times that. At 40
            // px this is 4 px, or 6 px for a thick wall.
            int stroke_width = (int) (Math.min(spacingHeight, spacingWidth) * 0.1);
            if (wall.isThick()) {
                stroke_width = (int) ((stroke_width) * 1.5);
            }
            g2.setStroke(new BasicStroke(stroke_width));
            g2.drawLine(getAbsoluteCoordinate(wall.getPosX(), spacingWidth),
                    getAbsoluteCoordinate(wall.getPosY(), spacingHeight),
                    getAbsoluteCoordinate(wall.getPosX_end(), spacingWidth),
                    getAbsoluteCoordinate(wall.getPosY_end(), spacingHeight));
            // Temporary walls are only painted once and then removed from the model
            if (wall.isTemporary()) {
                to_remove.add(wall);
            }
        }
        // Walls are removed after the loop because removing from the list while the for-each
        // iterates it would throw ConcurrentModificationException.
        for (Wall rm: to_remove) {
            walls.remove(rm);
        }
    }

    /**
     * Snaps both pixel endpoints to grid indices and rejects a zero-length result with null. A
     * non-temporary wall bumps the maze's wall counter and gets that number appended to its name,
     * so "Wall" with a counter of 3 becomes "Wall4". A temporary wall is still added, so the next
     * paint shows it once.
     */
    public Wall paintWall(int x_start, int y_start, int x_end, int y_end,
                          String name, Color color, boolean tmp, boolean thick) {
        int pos_X_start = getRelativeCoordinate_wall(x_start, spacingWidth);
        int pos_Y_start = getRelativeCoordinate_wall(y_start, spacingHeight);
        int pos_X_end = getRelativeCoordinate_wall(x_end, spacingWidth);
        int pos_Y_end = getRelativeCoordinate_wall(y_end, spacingHeight);
        if (pos_X_start == pos_X_end && pos_Y_start == pos_Y_end) {
            return null;
        }
        if (!tmp) {
            int wallCount = this.maze.getWallCount();
            wallCount++;
            this.maze.setWallCount(wallCount);
            name += this.maze.getWallCount();
        }
        Wall wall = new Wall(name, color, pos_X_start, pos_Y_start, pos_X_end, pos_Y_end, tmp, thick);
        this.maze.addWall(wall);
        repaint();
        return wall;
    }

    /**
     * Rounds to the nearest index, with an exact half going down. With spacing 40 and offset 20,
     * pixel 80 gives remainder 20, so index 1. Pixel 85 gives remainder 25, so index 2.
     */
    private int getRelativeCoordinate_wall(int coordinate, int spacing) {
        coordinate -= gridOffset;
        // Snap to the nearest grid index
        if(coordinate % spacing <= spacing / 2) {
            return (coordinate) / spacing;
        }
        return (coordinate) / spacing + 1;
    }

    /**
     * Rounds half up with Math.round, so (85-20)/40 = 1.625 gives 2.0. The value is cast to int
     * and returned as a double.
     */
    private double getRelativeCoordinate_dot(int coordinate, int spacing) {
        double value = (double) (coordinate - gridOffset) / spacing;
        return (int) Math.round(value);
    }

    /**
     * Inverse of the snapping: index 2 with spacing 40 and offset 20 gives pixel 100, truncated to
     * int.
     */
    public int getAbsoluteCoordinate(double coordinate, int spacing) {
        return (int) (coordinate * spacing + gridOffset);
    }

    /**
     * Only one agent may exist. When one is present nothing changes and null is returned.
     */
    public Agent paintAgent(int x, int y, boolean thick) {
        if(this.maze.getAgent() == null) {
            Agent agent = new Agent(getRelativeCoordinate_dot(x, spacingWidth), getRelativeCoordinate_dot(y, spacingHeight), thick);
            this.maze.setAgent(agent);
            repaint();
            return agent;
        }
        return null;
    }

    /**
     * Same single-instance rule as paintAgent, applied to the reward.
     */
    public Reward paintReward(int x, int y, boolean thick){
        if(this.maze.getReward() == null) {
            Reward reward = new Reward(getRelativeCoordinate_dot(x, spacingWidth), getRelativeCoordinate_dot(y, spacingHeight), thick);
            this.maze.setReward(reward);
            repaint();
            return reward;
        }
        return null;
    }

    /**
     * Removes every wall whose segment passes within 3 px of the point, and the agent and reward
     * when within 10 px. It returns everything removed, which is an empty list when nothing was
     * hit.
     */
    public ArrayList<GameObject> eraseComponent(int x, int y){
        ArrayList<Wall> to_remove = new ArrayList<>();
        ArrayList<Wall> walls = this.maze.getWalls();
        ArrayList<GameObject> allRemoved = new ArrayList<>();

        for (Wall wall: walls) {
            double wallAbsPosX = getAbsoluteCoordinate(wall.getPosX(), spacingWidth);
            double wallAbsPosY = getAbsoluteCoordinate(wall.getPosY(), spacingHeight);
            double wallAbsPosX_end = getAbsoluteCoordinate(wall.getPosX_end(), spacingWidth);
            double wallAbsPosY_end = getAbsoluteCoordinate(wall.getPosY_end(), spacingHeight);
            double distance = Line2D.ptSegDist(wallAbsPosX, wallAbsPosY,
                    wallAbsPosX_end, wallAbsPosY_end,
                    x, y);
            if (distance < 3) {
                to_remove.add(wall);
                allRemoved.add(wall);
            }
        }
        // Two-pass removal for the same reason as in paintComponent.
        for (Wall rm: to_remove) {
            walls.remove(rm);
        }
        // Check if click is on agent
        if(this.maze.getAgent() != null) {
            // The hit centre is the grid point shifted by 3.5 px on both axes, not the exact
            // centre of the drawn square.
            double agentAbsPosX = getAbsoluteCoordinate(this.maze.getAgent().getPosX(), spacingWidth) + 3.5;
            double agentAbsPosY = getAbsoluteCoordinate(this.maze.getAgent().getPosY(), spacingHeight) + 3.5;
            double agentDistance = Math.sqrt(Math.pow(agentAbsPosX - x, 2) + Math.pow(agentAbsPosY - y, 2));
            if(agentDistance < 10) {
                allRemoved.add(this.maze.getAgent());
                this.maze.setAgent(null);
            }
        }
        // Check if click is on reward
        if(this.maze.getReward() != null) {
            double rewardAbsPosX = getAbsoluteCoordinate(this.maze.getReward().getPosX(), spacingWidth) + 3.5;
            double rewardAbsPosY = getAbsoluteCoordinate(this.maze.getReward().getPosY(), spacingHeight) + 3.5;
            double rewardDistance = Math.sqrt(Math.pow(rewardAbsPosX - x, 2) + Math.pow(rewardAbsPosY - y, 2));
            if(rewardDistance < 10) {
                allRemoved.add(this.maze.getReward());
                this.maze.setReward(null);
            }
        }
        repaint();
        return allRemoved;
    }

    // Get closest object in a certain range
    public GameObject getClosestObject(int x, int y, int range) {
        ArrayList<Wall> walls = this.maze.getWalls();
        Agent agent = this.maze.getAgent();
        Reward reward = this.maze.getReward();
        GameObject closestObject = null;
        // Starting just above range means any candidate within range beats it. Because comparisons
        // are strict, an earlier candidate wins ties, so a wall beats the agent and the agent
        // beats the reward at equal distance.
        double closestDistance = range + 1;

        for (Wall wall: walls) {
            double wallAbsPosX = getAbsoluteCoordinate(wall.getPosX(), spacingWidth);
            double wallAbsPosY = getAbsoluteCoordinate(wall.getPosY(), spacingHeight);
            double wallAbsPosX_end = getAbsoluteCoordinate(wall.getPosX_end(), spacingWidth);
            double wallAbsPosY_end = getAbsoluteCoordinate(wall.getPosY_end(), spacingHeight);
            double distance = Line2D.ptSegDist(wallAbsPosX, wallAbsPosY,
                    wallAbsPosX_end, wallAbsPosY_end,
                    x, y);

            // Both branches come down to the same test, since any distance within range is already
            // below the initial range + 1.
            if (closestObject == null) {
                if(distance <= range) {
                    closestObject = wall;
                    closestDistance = distance;
                }
            } else {
                if (distance < closestDistance && distance <= range) {
                    closestObject = wall;
                    closestDistance = distance;
                }
            }
        }

        // Check if click is on agent
        if(agent != null) {
            double agentAbsPosX = getAbsoluteCoordinate(agent.getPosX(), spacingWidth) + 3.5;
            double agentAbsPosY = getAbsoluteCoordinate(agent.getPosY(), spacingHeight) + 3.5;
            double agentDistance = Math.sqrt(Math.pow(agentAbsPosX - x, 2) + Math.pow(agentAbsPosY - y, 2));
            if(agentDistance < closestDistance && agentDistance <= range) {
                closestObject = agent;
                closestDistance = agentDistance;
            }
        }
        // Check if click is on reward
        if(reward != null) {
            double rewardAbsPosX = getAbsoluteCoordinate(reward.getPosX(), spacingWidth) + 3.5;
            double rewardAbsPosY = getAbsoluteCoordinate(reward.getPosY(), spacingHeight) + 3.5;
            double rewardDistance = Math.sqrt(Math.pow(rewardAbsPosX - x, 2) + Math.pow(rewardAbsPosY - y, 2));
            if(rewardDistance < closestDistance && rewardDistance <= range) {
                closestObject = reward;
                closestDistance = rewardDistance;
            }
        }
        // Null when nothing lies within range.
        return closestObject;
    }

    /**
     * Returns the live model, so callers such as CreateDialog change what this canvas draws.
     */
    public Maze getMaze() {
        return maze;
    }

    /**
     * Replaces the model without repainting; the new maze appears on the next paint.
     */
    public void setMaze(Maze maze) {
        this.maze = maze;
    }

    public void addTexture(Texture texture) {
        textures.add(texture);
    }

    /**
     * Returns the field's own list, so additions made through it are seen here.
     */
    public ArrayList<Texture> getTextures() {
        return textures;
    }

    public void setTextures(ArrayList<Texture> textures) {
        this.textures = textures;
    }

    /**
     * These values come from the last paint and are 0 before the first one.
     */
    public int getSpacingWidth() {
        return this.spacingWidth;
    }

    public int getSpacingHeight() {
        return this.spacingHeight;
    }
}

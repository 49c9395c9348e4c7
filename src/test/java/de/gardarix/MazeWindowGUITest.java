/*
 * Opens MazeWindowGUI on a fresh JFrame, reads its private canvas and list model by reflection,
 * and drives the canvas with synthetic mouse events to draw, place, erase and select maze objects.
 * Events go straight to the canvas through dispatchEvent, and paint renders into an off-screen
 * image so pixel colors can be checked. Each test picks a tool by clicking its radio button, then
 * checks the object list, the Maze and the painted pixels.
 */
package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MazeWindowGUITest {
    private MazeWindowGUI gui;
    private Canvas canvas;
    private DefaultListModel<?> listed;

    // A 500x400 canvas with a 10x10 maze: grid point (i, j) is at pixel (20 + 50 i, 20 + 40 j).
    @BeforeEach
    void openWindow() throws Exception {
        gui = new MazeWindowGUI(new JFrame());
        canvas = TestUi.field(gui, "canvas");
        canvas.setSize(500, 400);
        // The first paint happens at 500x400, the size the pixel-to-dot mapping above assumes.
        paint();
        listed = TestUi.field(gui, "objectListModel");
    }

    private BufferedImage paint() {
        BufferedImage image = new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        return image;
    }

    private void choose(String tool) throws Exception {
        ((JRadioButton) TestUi.field(gui, tool)).doClick();
    }

    private void mouse(int id, int x, int y) {
        // A button-1 event at (x, y) with no modifiers and a click count of 1.
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    private void drag(int x, int y, int xEnd, int yEnd) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_DRAGGED, xEnd, yEnd);
        // Painting after release draws the finished stroke at once.
        mouse(MouseEvent.MOUSE_RELEASED, xEnd, yEnd);
        paint();
    }

    private void click(int x, int y) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y);
        mouse(MouseEvent.MOUSE_RELEASED, x, y);
        // Press and release at one point followed by clicked, the order a real click produces.
        mouse(MouseEvent.MOUSE_CLICKED, x, y);
    }

    @Test
    void wallsAndObstaclesAreDrawnBetweenDotsAndListedWithOneCounter() throws Exception {
        choose("wallRadioButton");
        // (22, 18) snaps to dot (0, 0), and (268, 23) snaps to dot (5, 0) because (268 - 20) / 50
        // = 4.96; the wall asserted below runs exactly there.
        drag(22, 18, 268, 23);
        // A click with the wall tool adds nothing; the list below holds only three objects.
        click(120, 100);
        drag(20, 60, 20, 180);
        choose("obstacle1RadioButton");
        // (70, 100) to (170, 100) is dot (1, 2) to (3, 2). Numbering goes on at 3 because walls
        // and obstacles share one counter.
        drag(70, 100, 170, 100);

        assertEquals(List.of("Wall1", "Wall2", "Obstacle3"), List.of(listed.toArray()));
        Wall wall = canvas.getMaze().getWalls().get(0);
        assertEquals(List.of(0.0, 0.0, 5, 0), List.of(wall.getPosX(), wall.getPosY(), wall.getPosX_end(), wall.getPosY_end()));
        BufferedImage image = paint();
        // (145, 20) lies on Wall1 between pixels 20 and 270, and (120, 100) lies on the obstacle,
        // which is drawn orange.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(145, 20));
        assertEquals(Color.ORANGE.getRGB(), image.getRGB(120, 100));
    }

    @Test
    void agentAndRewardArePlacedOnceOnTheNearestDot() throws Exception {
        choose("agentRadioButton");
        // (75, 55) is nearest dot (1, 1), since 55 / 50 = 1.1 and 35 / 40 = 0.875. The second
        // click at (320, 300) is ignored, so the agent stays at (1, 1).
        click(75, 55);
        click(320, 300);
        choose("rewardRadioButton");
        // (220, 140) maps to dot (4, 3), since 200 / 50 = 4 and 120 / 40 = 3. The later click at
        // (420, 300) does not move the reward.
        click(220, 140);
        click(420, 300);

        assertEquals(List.of("Agent", "Reward"), List.of(listed.toArray()));
        Agent agent = canvas.getMaze().getAgent();
        assertEquals(List.of(1.0, 1.0), List.of(agent.getPosX(), agent.getPosY()));
        assertEquals(List.of(4.0, 3.0), List.of(canvas.getMaze().getReward().getPosX(), canvas.getMaze().getReward().getPosY()));
        assertEquals(Color.BLUE.getRGB(), paint().getRGB(70, 60));
    }

    @Test
    void eraseTakesObjectsOffTheCanvasAndTheList() throws Exception {
        choose("wallRadioButton");
        drag(20, 20, 220, 20);
        drag(20, 60, 220, 60);
        choose("agentRadioButton");
        click(320, 300);
        choose("eraseRadioButton");
        // One pixel below Wall1 still hits it. The drag then passes (323, 303), near the agent's
        // dot (6, 7) at pixel (320, 300), and erases the agent too.
        click(120, 21);
        mouse(MouseEvent.MOUSE_DRAGGED, 323, 303);

        assertEquals(List.of("Wall2"), List.of(listed.toArray()));
        assertEquals(1, canvas.getMaze().getWalls().size());
        assertEquals(null, canvas.getMaze().getAgent());
    }

    @Test
    void selectingAWallInTheListFlashesItRed() throws Exception {
        choose("wallRadioButton");
        drag(20, 20, 220, 20);
        ((JList<?>) TestUi.field(gui, "objectList")).setSelectedIndex(0);

        // The first paint after selection shows the wall red, and the next one does not; the wall
        // itself is kept.
        assertEquals(Color.RED.getRGB(), paint().getRGB(120, 20));
        assertNotEquals(Color.RED.getRGB(), paint().getRGB(120, 20));
        assertEquals(1, canvas.getMaze().getWalls().size());
    }

    @Test
    void updateJListShowsExactlyTheLoadedMaze() throws Exception {
        choose("wallRadioButton");
        drag(20, 20, 220, 20);
        Maze loaded = new Maze(10, 10);
        loaded.addWall(new Wall("Obstacle7", Color.ORANGE, 1, 1, 2, 2, false, false));
        loaded.setAgent(new Agent(3, 3, false));
        // With a count of 7, the next wall drawn is named Wall8.
        loaded.setWallCount(7);
        canvas.setMaze(loaded);

        // The list is rebuilt from the maze now on the canvas, so the earlier Wall1 drops out.
        gui.updateJList();
        drag(20, 20, 220, 20);

        assertEquals(List.of("Agent", "Obstacle7", "Wall8"), List.of(listed.toArray()));
        assertTrue(loaded.getWalls().stream().anyMatch(w -> w.getName().equals("Wall8")));
    }
}

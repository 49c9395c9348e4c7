/*
 * Drives the program's dialogs through TestUi the way a user would: text is typed into fields
 * named as they are in each dialog class, buttons are pressed by field name, and messages are read
 * from the option panes that appear on OK. Each test starts with a new Canvas and a 4x4 PNG
 * written into a JUnit temporary directory. That image serves as texture source, and the same
 * directory receives the files that are saved, loaded and exported. The tests check what each
 * dialog changes in the Canvas and its Maze, what it writes to disk, and that rejected input shows
 * a message.
 */
package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DialogsTest {
    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards, so files never
     * carry over between tests.
     */
    @TempDir
    Path dir;
    private Canvas canvas;
    private Path image;

    @BeforeEach
    void canvasWithATexture() throws Exception {
        canvas = new Canvas();
        image = dir.resolve("stone.png");
        // The image only has to be a readable PNG; TYPE_INT_RGB starts all black.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image.toFile());
    }

    @Test
    void savedMazeLoadsBackIntoTheCanvas() throws Exception {
        Maze maze = canvas.getMaze();
        // The JSON check below expects color -16776961, which is Color.BLUE.getRGB(), the same
        // color asserted on the loaded agent.
        maze.setAgent(new Agent(1, 2, false));
        Wall wall = new Wall("Wall1", Color.BLACK, 0, 0, 5, 0, false, false);
        wall.setTexture(new Texture("stone", image.toString()));
        maze.addWall(wall);
        // The wall count travels through the file too, and is checked as 1 after loading.
        maze.setWallCount(1);
        maze.setLightColor(Color.RED);
        Path file = dir.resolve("maze.json");

        SaveDialog save = new SaveDialog(canvas, "Save Maze");
        TestUi.type(save, "pathTextField", file.toString());
        TestUi.press(save, "buttonOK");
        // Loading into a second Canvas shows that the data came from the file and not from shared
        // objects.
        Canvas other = new Canvas();
        LoadDialog load = new LoadDialog(other);
        TestUi.type(load, "pathTextField", file.toString());
        TestUi.press(load, "buttonOK");

        String json = Files.readString(file);
        // Exact substrings fix the key order and number format: agent positions are written as
        // doubles (1.0), while posX_end is written as an int (5).
        assertTrue(json.contains("\"agent\":{\"name\":\"Agent\",\"color\":-16776961,\"posX\":1.0,\"posY\":2.0"), json);
        assertTrue(json.contains("\"posX_end\":5"), json);
        Maze loaded = other.getMaze();
        assertEquals(Color.BLUE, loaded.getAgent().getColor());
        assertEquals(Color.RED, loaded.getLightColor());
        assertEquals(1, loaded.getWallCount());
        Wall loadedWall = loaded.getWalls().get(0);
        // The wall keeps its texture's guid across the round trip, so it still points to the same
        // texture.
        assertEquals(List.of("Wall1", 5, wall.getTexture().getGuid()),
                List.of(loadedWall.getName(), loadedWall.getPosX_end(), loadedWall.getTexture().getGuid()));
    }

    @Test
    void saveAndLoadSayWhatIsWrongAndStayOpen() throws Exception {
        // Valid JSON, but an array rather than a maze object.
        Path notAMaze = Files.writeString(dir.resolve("notes.json"), "[1, 2]");
        Maze shown = canvas.getMaze();
        SaveDialog save = new SaveDialog(canvas, "Save Maze");
        LoadDialog load = new LoadDialog(canvas);
        TestUi.type(load, "pathTextField", notAMaze.toString());

        // The save dialog was never given a path, so OK refuses with a prompt; messageOnOK also
        // closes each box.
        assertEquals("Please choose where to save to", TestUi.messageOnOK(save));
        assertTrue(TestUi.messageOnOK(load).startsWith("The file you chose holds no maze"));
        // The failed load leaves the canvas with a maze equal to the one it had before.
        assertEquals(shown, canvas.getMaze());
    }

    @Test
    void addedTexturesAreShownAndExportedWithTheirGuid() throws Exception {
        addTextureDialog add = new addTextureDialog(canvas);
        TestUi.type(add, "pathTextField", image.toString());
        TestUi.press(add, "buttonOK");
        Texture texture = canvas.getTextures().get(0);
        Path export = Files.createDirectory(dir.resolve("export"));
        SaveDialog exportDialog = new SaveDialog(canvas, "Export Textures");
        TestUi.type(exportDialog, "pathTextField", export.toString());
        TestUi.press(exportDialog, "buttonOK");
        // find returns the first JLabel depth-first, which here is the single texture row.
        JLabel shown = TestUi.find(new showTexturesDialog(canvas).getContentPane(), JLabel.class);

        assertEquals("stone.png", texture.getName());
        // The guid is 32 lowercase hexadecimal characters.
        assertTrue(texture.getGuid().matches("[0-9a-f]{32}"));
        assertTrue(Files.exists(export.resolve("stone.png")));
        // Export copies the image and writes a .meta file beside it with exactly this text.
        assertEquals("fileFormatVersion: 2\nguid: " + texture.getGuid() + "\n", Files.readString(export.resolve("stone.png.meta")));
        assertEquals("stone.png", shown.getText());
        // 64 comes from the scaling in showTexturesDialog, even though the source image is 4x4.
        assertEquals(64, shown.getIcon().getIconWidth());
        // A fresh add dialog with an empty path is refused, and the texture count stays at 1.
        assertTrue(TestUi.messageOnOK(new addTextureDialog(canvas)).startsWith("Please choose an image file"));
        assertEquals(1, canvas.getTextures().size());
    }

    @Test
    void planeTextureIsChosenFromTheTextures() throws Exception {
        Maze maze = canvas.getMaze();
        chooseTexturePlaneDialog none = new chooseTexturePlaneDialog(canvas);
        assertTrue(TestUi.messageOnOK(none).startsWith("There is no texture yet"));
        canvas.addTexture(new Texture("grass", image.toString()));
        canvas.addTexture(new Texture("sand", image.toString()));
        // The random flag is set first so the test can see choosing a texture clear it.
        maze.setRandTexture(true);

        chooseTexturePlaneDialog choose = new chooseTexturePlaneDialog(canvas);
        ((JComboBox<?>) TestUi.field(choose, "textureComboBox")).setSelectedIndex(1);
        TestUi.press(choose, "buttonOK");

        assertEquals(canvas.getTextures().get(1), maze.getTexture());
        assertFalse(maze.isRandTexture());
    }

    @Test
    void lightColorIsChosen() throws Exception {
        Maze maze = canvas.getMaze();
        maze.setRandLightColor(true);
        chooseLightingDialog dialog = new chooseLightingDialog(maze);
        ((JColorChooser) TestUi.field(dialog, "colorChooser")).setColor(Color.MAGENTA);
        TestUi.press(dialog, "buttonOK");

        assertEquals(Color.MAGENTA, maze.getLightColor());
        assertFalse(maze.isRandLightColor());
    }

    @Test
    void planeSizeTakesWholeNumbersOfAtLeastOne() throws Exception {
        resizePlaneDialog dialog = new resizePlaneDialog(canvas);
        assertEquals("10", ((JTextField) TestUi.field(dialog, "widthTextField")).getText());
        TestUi.type(dialog, "widthTextField", "0");
        assertTrue(TestUi.messageOnOK(dialog).contains("at least 1"));
        TestUi.type(dialog, "widthTextField", "12");
        TestUi.type(dialog, "heightTextField", "8");
        TestUi.press(dialog, "buttonOK");
        // Painting at 600x400 sets the spacing: 600 / 12 = 50 and 400 / 8 = 50, as asserted below.
        canvas.setSize(600, 400);
        canvas.paint(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB).getGraphics());

        assertEquals(List.of(12, 8), List.of(canvas.getMaze().getWidth(), canvas.getMaze().getHeight()));
        assertEquals(List.of(50, 50), List.of(canvas.getSpacingWidth(), canvas.getSpacingHeight()));
    }

    @Test
    void wallSettingsAreKeptInTheMaze() throws Exception {
        Maze maze = canvas.getMaze();
        WallSettingsDialog dialog = new WallSettingsDialog(maze);
        TestUi.type(dialog, "wallHeightTextField", "high");
        assertEquals("The height and the width must be numbers!", TestUi.messageOnOK(dialog));
        TestUi.type(dialog, "wallHeightTextField", "2.5");
        TestUi.type(dialog, "wallWidthTextField", "0.3");
        TestUi.press(dialog, "buttonOK");

        // Both values are stored as doubles.
        assertEquals(List.of(2.5, 0.3), List.of(maze.getWallHeight(), maze.getWallWidth()));
    }

    @Test
    void editingAWallMovesItAndSetsItsTexture() throws Exception {
        Wall wall = new Wall("Wall1", Color.BLACK, 0, 0, 5, 0, false, false);
        canvas.getMaze().addWall(wall);
        canvas.addTexture(new Texture("grass", image.toString()));
        // In this combo box index 1 stands for a random texture and index 2 for the first texture,
        // as the two presses below show.
        EditObjectDialog random = new EditObjectDialog(canvas, wall);
        TestUi.type(random, "endYTextField", "down");
        // One bad field blocks the whole edit; the values typed afterwards are applied only by the
        // later OK.
        assertEquals("The grid points must be whole numbers!", TestUi.messageOnOK(random));
        TestUi.type(random, "startXTextField", "2");
        TestUi.type(random, "endYTextField", "3");
        ((JComboBox<?>) TestUi.field(random, "textureComboBox")).setSelectedIndex(1);
        TestUi.press(random, "buttonOK");
        // Start X becomes 2.0, start Y keeps 0.0, end X keeps 5 and end Y becomes 3; start
        // positions are doubles and end positions ints.
        assertEquals(List.of(2.0, 0.0, 5, 3), List.of(wall.getPosX(), wall.getPosY(), wall.getPosX_end(), wall.getPosY_end()));
        assertTrue(wall.isRandTexture());

        EditObjectDialog chosen = new EditObjectDialog(canvas, wall);
        // Reopening the dialog preselects index 1 because the wall is now marked random.
        assertEquals(1, ((JComboBox<?>) TestUi.field(chosen, "textureComboBox")).getSelectedIndex());
        ((JComboBox<?>) TestUi.field(chosen, "textureComboBox")).setSelectedIndex(2);
        TestUi.press(chosen, "buttonOK");
        assertFalse(wall.isRandTexture());
        assertEquals(canvas.getTextures().get(0), wall.getTexture());
    }
}

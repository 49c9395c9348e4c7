/*
 * Checks that CreateDialog turns the canvas's maze into scene text files, one per requested
 * environment, and that PythonExecutor runs the script that produces that text. Every test starts
 * from a canvas whose maze has one wall, one obstacle, an agent at (1, 1) and a reward at (8, 2).
 * The scene checks match exact text, so they pin the number format, the mapping of grid y to
 * negative z, and each object's scale. Two tests capture standard output by swapping System.out
 * and restoring it in a finally block.
 */
package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.Reward;
import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScenesTest {
    @TempDir
    Path dir;
    private Canvas canvas;
    private Maze maze;

    @BeforeEach
    void mazeOnTheCanvas() {
        canvas = new Canvas();
        maze = canvas.getMaze();
        maze.addWall(new Wall("Wall1", Color.BLACK, 0, 0, 3, 4, false, false));
        maze.addWall(new Wall("Obstacle2", Color.ORANGE, 5, 5, 5, 7, false, false));
        maze.setAgent(new Agent(1, 1, false));
        maze.setReward(new Reward(8, 2, false));
        maze.setWallCount(2);
    }

    /**
     * Fills the count, directory and file-name fields of a new CreateDialog and returns it without
     * pressing OK.
     */
    private CreateDialog createDialog(String count, String directory, String name) throws Exception {
        CreateDialog dialog = new CreateDialog(canvas);
        TestUi.type(dialog, "numEnvTextField", count);
        TestUi.type(dialog, "directoryTextField", directory);
        TestUi.type(dialog, "nameTextField", name);
        return dialog;
    }

    @Test
    void createEnvironmentsWritesASceneOfTheMazeForEach() throws Exception {
        TestUi.press(createDialog("3", dir.toString(), "maze"), "buttonOK");

        for (int i = 0; i < 3; i++) {
            String scene = Files.readString(dir.resolve("maze_" + i + ".unity"));
            assertTrue(scene.startsWith("%YAML 1.1\n%TAG !u! tag:unity3d.com,2011:\n--- !u!1 &1\nGameObject:"), scene);
            // Wall1 runs from (0, 0) to (3, 4): 5 long, turned by atan2(4, 3) = 53.13 degrees
            assertTrue(scene.contains("m_Name: Wall1\n"));
            // y and w are sin and cos of half the turn. The position is the midpoint (1.5, 2),
            // with grid y becoming z = -2. Scale x is the length 5 and z the width 0.1, and y 0.5
            // is half the scale y of 1.
            assertTrue(scene.contains("m_LocalRotation: {x: 0, y: 0.447214, z: 0, w: 0.894427}\n"
                    + "  m_LocalPosition: {x: 1.5, y: 0.5, z: -2}\n  m_LocalScale: {x: 5, y: 1, z: 0.1}"), scene);
            // Obstacle2 runs from (5, 5) to (5, 7): its midpoint (5, 6) gives z = -6, and its
            // length is 2.
            assertTrue(scene.contains("m_LocalPosition: {x: 5, y: 0.5, z: -6}\n  m_LocalScale: {x: 2, y: 1, z: 0.1}"));
            assertTrue(scene.contains("m_Name: Obstacle2 Material"));
            // Color.ORANGE is (255, 200, 0), and 200 / 255 = 0.784314.
            assertTrue(scene.contains("_Color: {r: 1, g: 0.784314, b: 0, a: 1}"));
            // The plane sits at the maze centre, (10 - 1) / 2 = 4.5, with scale 1 for 10x10. The
            // 12x8 maze in the next test gives 5.5, -3.5 and scale 1.2 by 0.8.
            assertTrue(scene.contains("m_LocalPosition: {x: 4.5, y: 0, z: -4.5}\n  m_LocalScale: {x: 1, y: 1, z: 1}"));
            // The agent at (1, 1) and the reward at (8, 2) are both placed at height 0.25.
            assertTrue(scene.contains("m_LocalPosition: {x: 1, y: 0.25, z: -1}"));
            assertTrue(scene.contains("m_LocalPosition: {x: 8, y: 0.25, z: -2}"));
            assertTrue(scene.contains("Light:\n  m_ObjectHideFlags: 0\n  m_GameObject: {fileID: 1}"));
        }
        // A count of 3 writes maze_0 to maze_2 and no more.
        assertFalse(Files.exists(dir.resolve("maze_3.unity")));
    }

    @Test
    void settingsAndTexturesReachTheScenes() throws Exception {
        Texture grass = new Texture("grass", "grass.png");
        canvas.addTexture(grass);
        maze.setRandTexture(true);
        // Index 1 is Obstacle2, so the plane and this obstacle both ask for a random texture.
        maze.getWalls().get(1).setRandTexture(true);
        maze.setWallHeight(2);
        maze.setWallWidth(0.5);
        maze.setWidth(12);
        maze.setHeight(8);
        maze.setLightColor(new Color(255, 0, 0));
        TestUi.press(createDialog("1", dir.toString(), "maze"), "buttonOK");
        maze.setRandLightColor(true);
        TestUi.press(createDialog("1", dir.toString(), "random"), "buttonOK");

        String scene = Files.readString(dir.resolve("maze_0.unity"));
        assertTrue(scene.contains("m_LocalPosition: {x: 5.5, y: 0, z: -3.5}\n  m_LocalScale: {x: 1.2, y: 1, z: 0.8}"));
        // Wall1 with height 2 and width 0.5 gets scale (5, 2, 0.5).
        assertTrue(scene.contains("m_LocalScale: {x: 5, y: 2, z: 0.5}"));
        // Splitting on the guid and subtracting 1 counts its occurrences: one for the plane and
        // one for the obstacle.
        assertEquals(2, scene.split("guid: " + grass.getGuid()).length - 1);
        assertTrue(scene.contains("m_Color: {r: 1, g: 0, b: 0, a: 1}"));
        assertFalse(Files.readString(dir.resolve("random_0.unity")).contains("m_Color: {r: 1, g: 0, b: 0, a: 1}"));
    }

    @Test
    void createEnvironmentsSaysWhatIsWrongAndWritesNothing() throws Exception {
        // Each call builds a new dialog with one bad input and reads the message shown on OK.
        assertTrue(TestUi.messageOnOK(createDialog("three", dir.toString(), "maze")).contains("number of environments"));
        assertTrue(TestUi.messageOnOK(createDialog("1", dir.resolve("missing").toString(), "maze")).contains("does not exits"));
        assertEquals("Please enter a file name", TestUi.messageOnOK(createDialog("1", dir.toString(), "")));
        maze.setRandTexture(true);
        // A random plane texture with no textures at all makes assignment fail before anything is
        // written.
        assertTrue(TestUi.messageOnOK(createDialog("2", dir.toString(), "maze")).startsWith("The textures could not be assigned"));
        maze.setRandTexture(false);
        Path plainFile = Files.createFile(dir.resolve("plain"));
        // The directory path names an ordinary file, so writing fails.
        assertTrue(TestUi.messageOnOK(createDialog("2", plainFile.toString(), "maze")).startsWith("The environments could not be written"));

        try (var files = Files.list(dir)) {
            // Only the plain file exists afterwards, so none of the failing attempts left a scene
            // behind.
            assertEquals(List.of(plainFile), files.toList());
        }
    }

    @Test
    void temporaryWallsAreLeftOutOfTheScene() {
        // The first wall is marked temporary and must be left out; the second one has no color
        // key.
        String json = "{\"walls\":[{\"name\":\"Wall\",\"color\":-65536,\"posX\":0,\"posY\":0,\"posX_end\":1,\"posY_end\":0,\"temporary\":true},"
                + "{\"name\":\"Kept\",\"posX\":0,\"posY\":0,\"posX_end\":0,\"posY_end\":1}]}";
        // The first argument is the directory the script is run from, as the noisy.py test shows
        // by passing the temporary directory.
        String scene = PythonExecutor.executeScript(PythonExecutor.PYTHON_PATH_MAC, new String[]{"JSONToScene.py", json});

        assertFalse(scene.contains("m_Name: Wall\n"));
        assertTrue(scene.contains("m_Name: Kept\n"));
    }

    @Test
    void executeScriptReadsBothStreamsOfAScriptThatWritesMuchToStandardError() throws Exception {
        // 300000 characters on standard error is more than a pipe buffer usually holds, so the
        // script can only finish if the executor also drains that stream.
        Files.writeString(dir.resolve("noisy.py"), "import sys\nsys.stderr.write('x' * 300000)\nprint('done')\n");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // The timeout turns a hang into a failure. The returned standard output is "done"
            // without its newline.
            assertEquals("done", assertTimeoutPreemptively(Duration.ofSeconds(30),
                    () -> PythonExecutor.executeScript(dir.toString(), new String[]{"noisy.py"})));
        } finally {
            System.setOut(out);
        }
        // Exactly the 300000 error characters were printed, so the executor echoes standard error
        // and nothing more.
        assertEquals(300000, printed.size());
    }

    @Test
    void pythonExecutorMainPrintsASceneOfItsSample() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            // Without arguments, main builds a scene from its own sample maze and prints it.
            PythonExecutor.main();
        } finally {
            System.setOut(out);
        }
        String scene = printed.toString();
        assertEquals(15, scene.split("m_Name: Wall\n").length - 1, scene);
        assertTrue(scene.contains("m_Name: Agent\n"));
        assertTrue(scene.contains("m_LocalScale: {x: 0.9, y: 1, z: 1}"));
    }
}

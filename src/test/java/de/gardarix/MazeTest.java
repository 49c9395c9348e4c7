/*
 * Tests Maze.assignTextures on a 10x10 maze with two walls. It returns 0 when no texture is needed
 * or one can be given, and -1 when the plane or a wall asks for a random texture but the list is
 * empty. Only the plane and walls whose random flag is set receive a texture.
 */
package de.gardarix;

import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MazeTest {
    private final Maze maze = new Maze(10, 10);
    private final Wall plain = new Wall("Wall1", Color.BLACK, 0, 0, 1, 0, false, false);
    /**
     * Despite its name, it is built without the random flag; tests set the flag when they need it.
     */
    private final Wall random = new Wall("Wall2", Color.BLACK, 0, 1, 1, 1, false, false);

    @Test
    void assignTexturesFailsOnlyWhenATextureIsNeededAndNoneExists() {
        maze.addWall(plain);
        maze.addWall(random);
        ArrayList<Texture> none = new ArrayList<>();
        // No random flag is set anywhere, so an empty list is enough.
        assertEquals(0, maze.assignTextures(none));

        maze.setRandTexture(true);
        assertEquals(-1, maze.assignTextures(none));
        maze.setRandTexture(false);
        random.setRandTexture(true);
        assertEquals(-1, maze.assignTextures(none));
    }

    @Test
    void assignTexturesGivesThePlaneAndRandomWallsOneOfTheList() {
        maze.addWall(plain);
        maze.addWall(random);
        maze.setRandTexture(true);
        random.setRandTexture(true);
        ArrayList<Texture> textures = new ArrayList<>(List.of(new Texture("a", "a.png"), new Texture("b", "b.png")));

        assertEquals(0, maze.assignTextures(textures));
        assertTrue(textures.contains(maze.getTexture()));
        assertTrue(textures.contains(random.getTexture()));
        // plain never has its random flag set, so it gets no texture.
        assertNull(plain.getTexture());
    }
}

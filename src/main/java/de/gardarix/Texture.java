package de.gardarix;

import java.util.UUID;

/**
 * An image file used as a texture. The guid ties a scene's material to the exported image.
 */
public class Texture {
    private String name;
    private String path;
    private String guid;

    // used by Jackson when a maze is loaded
    private Texture() {
    }

    public Texture(String name, String path) {
        this.name = name;
        this.path = path;
        this.guid = UUID.randomUUID().toString().replace("-", "");
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getGuid() {
        return guid;
    }
}

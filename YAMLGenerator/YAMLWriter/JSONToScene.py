"""Turns the JSON of a maze into a Unity scene (text YAML) and prints it.

Run in this folder as: python JSONToScene.py '<maze JSON>'
A grid step is one unit; the grid's x runs along Unity's x, its y (downwards on the canvas)
along Unity's -z. Keys missing from the JSON take the defaults below.
"""
import json
import math
import random
import sys

# Unity's built-in meshes and the Standard shader
CUBE = "{fileID: 10202, guid: 0000000000000000e000000000000000, type: 0}"
SPHERE = "{fileID: 10207, guid: 0000000000000000e000000000000000, type: 0}"
PLANE = "{fileID: 10209, guid: 0000000000000000e000000000000000, type: 0}"
STANDARD_SHADER = "{fileID: 46, guid: 0000000000000000f000000000000000, type: 0}"

WHITE = -1


def rgba(color):
    """A colour given as Java's getRGB() int (ARGB, signed) as Unity's r, g, b, a."""
    value = color & 0xFFFFFFFF
    a, r, g, b = ((value >> shift) & 0xFF for shift in (24, 16, 8, 0))
    return "{r: %g, g: %g, b: %g, a: %g}" % (r / 255, g / 255, b / 255, a / 255)


class Scene:
    def __init__(self):
        self.documents = ["%YAML 1.1\n%TAG !u! tag:unity3d.com,2011:"]
        self.last_id = 0

    def add(self, class_id, body):
        self.last_id += 1
        self.documents.append("--- !u!%d &%d\n%s" % (class_id, self.last_id, body.strip("\n")))
        return self.last_id

    def game_object(self, name, position, scale, components, angle_y=0.0, angle_x=0.0):
        """Adds a GameObject with a Transform and the given (class id, body) components, whose
        bodies name the GameObject as %(object)d. Turns it by angle_x degrees about x, then by
        angle_y about y. (Adding 0.0 writes -0.0 as 0.)"""
        object_id = self.last_id + 1
        listed = "".join("\n  - component: {fileID: %d}" % (object_id + i)
                         for i in range(1, len(components) + 2))
        self.add(1, """
GameObject:
  m_ObjectHideFlags: 0
  serializedVersion: 6
  m_Component:%s
  m_Layer: 0
  m_Name: %s
  m_TagString: Untagged
  m_IsActive: 1
""" % (listed, name))
        hy, hx = math.radians(angle_y) / 2, math.radians(angle_x) / 2
        rotation = (math.cos(hy) * math.sin(hx), math.sin(hy) * math.cos(hx),
                    -math.sin(hy) * math.sin(hx), math.cos(hy) * math.cos(hx))
        self.add(4, """
Transform:
  m_ObjectHideFlags: 0
  m_GameObject: {fileID: %d}
  m_LocalRotation: {x: %g, y: %g, z: %g, w: %g}
  m_LocalPosition: {x: %g, y: %g, z: %g}
  m_LocalScale: {x: %g, y: %g, z: %g}
  m_Children: []
  m_Father: {fileID: 0}
  m_LocalEulerAnglesHint: {x: %g, y: %g, z: 0}
""" % ((object_id,) + tuple(v + 0.0 for v in rotation + tuple(position) + tuple(scale)) + (angle_x, angle_y)))
        for class_id, body in components:
            self.add(class_id, body % {"object": object_id})

    def mesh_object(self, name, position, scale, mesh, color, texture, angle_y=0.0):
        """Adds a GameObject that shows mesh in a material of its own: color, and the texture
        by its guid when there is one."""
        material_id = self.last_id + 5
        self.game_object(name, position, scale, [(33, """
MeshFilter:
  m_ObjectHideFlags: 0
  m_GameObject: {fileID: %(object)d}
  m_Mesh: """ + mesh), (23, """
MeshRenderer:
  m_ObjectHideFlags: 0
  m_GameObject: {fileID: %(object)d}
  m_Enabled: 1
  m_CastShadows: 1
  m_ReceiveShadows: 1
  m_Materials:
  - {fileID: """ + str(material_id) + "}")], angle_y=angle_y)
        main_texture = "{fileID: 0}"
        if texture:
            main_texture = "{fileID: 2800000, guid: %s, type: 3}" % texture["guid"]
        self.add(21, """
Material:
  serializedVersion: 6
  m_ObjectHideFlags: 0
  m_Name: %s Material
  m_Shader: %s
  m_SavedProperties:
    serializedVersion: 3
    m_TexEnvs:
    - _MainTex:
        m_Texture: %s
        m_Scale: {x: 1, y: 1}
        m_Offset: {x: 0, y: 0}
    m_Floats: []
    m_Colors:
    - _Color: %s
""" % (name, STANDARD_SHADER, main_texture, rgba(color)))

    def text(self):
        return "\n".join(self.documents) + "\n"


def scene_of(maze):
    scene = Scene()

    if maze.get("randLightColor", False):
        light_color = "{r: %g, g: %g, b: %g, a: 1}" % (random.random(), random.random(), random.random())
    else:
        light_color = rgba(maze.get("lightColor", WHITE))
    scene.game_object("Directional Light", (0, 3, 0), (1, 1, 1), [(108, """
Light:
  m_ObjectHideFlags: 0
  m_GameObject: {fileID: %(object)d}
  m_Enabled: 1
  serializedVersion: 10
  m_Type: 1
  m_Color: """ + light_color + """
  m_Intensity: 1
  m_Shadows:
    m_Type: 2""")], angle_y=-30, angle_x=50)

    # the plane covers a cell of one grid step around every grid point
    width, height = maze.get("width", 10), maze.get("height", 10)
    scene.mesh_object("Plane", ((width - 1) / 2, 0, -(height - 1) / 2), (width / 10, 1, height / 10),
                      PLANE, WHITE, maze.get("texture"))

    wall_height, wall_width = maze.get("wallHeight", 1.0), maze.get("wallWidth", 0.1)
    for wall in maze.get("walls") or []:
        if wall.get("temporary", False):
            continue
        x, y, x_end, y_end = wall["posX"], wall["posY"], wall["posX_end"], wall["posY_end"]
        scene.mesh_object(wall.get("name", "Wall"), ((x + x_end) / 2, wall_height / 2, -(y + y_end) / 2),
                          (math.hypot(x_end - x, y_end - y), wall_height, wall_width),
                          CUBE, wall.get("color", WHITE), wall.get("texture"),
                          angle_y=math.degrees(math.atan2(y_end - y, x_end - x)))

    for key, mesh in (("agent", CUBE), ("reward", SPHERE)):
        placed = maze.get(key)
        if placed:
            scene.mesh_object(placed.get("name", key.capitalize()), (placed["posX"], 0.25, -placed["posY"]),
                              (0.5, 0.5, 0.5), mesh, placed.get("color", WHITE), placed.get("texture"))
    return scene.text()


if __name__ == "__main__":
    sys.stdout.write(scene_of(json.loads(sys.argv[1])))

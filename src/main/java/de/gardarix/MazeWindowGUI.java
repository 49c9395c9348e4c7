/*
 * Builds and runs a Swing maze editor in which the user draws walls and obstacles, places an agent
 * and a reward, and erases objects on a Canvas, with a list beside it that names every placed
 * object. Mouse listeners on the canvas read the chosen radio-button tool. They ask the canvas to
 * paint or erase, then keep the list in step through a ListManager that wraps the list model. Menu
 * items and buttons each open a dialog that is given the canvas or its Maze. After the dialogs
 * that can change the maze, the list or the menu radio items are refreshed from the maze. The
 * constructor must run the layout setup first, because every later step uses the canvas and panels
 * it creates.
 */
package de.gardarix;

import de.gardarix.Objects.Agent;
import de.gardarix.Objects.GameObject;
import de.gardarix.Objects.Reward;
import de.gardarix.Objects.Wall;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MazeWindowGUI {
    /**
     * Created by createUIComponents during layout setup, before anything in the constructor can
     * use it; holds the Maze that menus and dialogs read and change.
     */
    private Canvas canvas;
    /**
     * Holds the most recent edit dialog; each press of Edit with a wall selected replaces it with
     * a new one.
     */
    private JDialog editObjectDialog;

    private JPanel contentPane;
    private JButton createButton;
    private JRadioButton wallRadioButton;
    private JRadioButton agentRadioButton;
    private JRadioButton obstacle1RadioButton;
    private JRadioButton rewardRadioButton;
    private JRadioButton eraseRadioButton;
    private JPanel listPane;
    private JButton editListButton;
    /**
     * Right-hand panel that holds the tool buttons, the object list, and the Edit and Create
     * buttons.
     */
    private JPanel CanvasControls;
    private JPanel Buttons;
    private JScrollPane objectListScrollPane;
    private JList objectList;
    /**
     * Model behind objectList; it is cleared and refilled by updateJList, and changed elsewhere
     * only through listManager.
     */
    private DefaultListModel objectListModel;
    /**
     * Adds and removes list entries for GameObjects; both the mouse listeners and updateJList go
     * through it.
     */
    private ListManager listManager;

    public static void main(String[] args) {
        JFrame frame = new JFrame("Maze Editor");
        // The frame is passed in so the constructor can install the menu bar on it; only the
        // content panel is taken from the editor instance.
        frame.setContentPane(new MazeWindowGUI(frame).getContentPane());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(1000, 600);
        frame.setVisible(true);
    }

    public MazeWindowGUI(JFrame frame) {
        // Must come first: it creates canvas, listPane and all the buttons, and the menu code
        // below calls canvas.getMaze() and listPane.setLayout, which would throw
        // NullPointerException on null fields.
        $$$setupUI$$$();

        //menu bar
        //Create the menu bar.
        JMenuBar menuBar = new JMenuBar();

        //Build the first menu: file
        JMenu fileMenu = new JMenu("File");
        fileMenu.getAccessibleContext().setAccessibleDescription(
                "The only menu in this program that has menu items");
        menuBar.add(fileMenu);

        //a group of JMenuItems
        JMenuItem loadItem = new JMenuItem("Load template");
        loadItem.getAccessibleContext().setAccessibleDescription(
                "Used to open the window to load templates");

        JMenuItem saveItem = new JMenuItem("Save");
        saveItem.getAccessibleContext().setAccessibleDescription(
                "Save the current maze");

        JMenuItem createItem = new JMenuItem("Create Environments");
        createItem.getAccessibleContext().setAccessibleDescription(
                "Open window to create randomised environments");

        fileMenu.add(loadItem);
        fileMenu.add(saveItem);
        fileMenu.add(createItem);

        //Build the second menu: textures
        JMenu textureMenu = new JMenu("Texture");
        textureMenu.getAccessibleContext().setAccessibleDescription(
                "Options for adding and showing the textures");
        menuBar.add(textureMenu);

        //a group of JMenuItems
        JMenuItem addTextureItem = new JMenuItem("Add Texture");
        addTextureItem.getAccessibleContext().setAccessibleDescription(
                "loading a new texture");

        JMenuItem showTexturesItem = new JMenuItem("Show All Textures");
        showTexturesItem.getAccessibleContext().setAccessibleDescription(
                "showing all imported textures");

        JMenuItem exportTextureItem = new JMenuItem("Export Textures");
        exportTextureItem.getAccessibleContext().setAccessibleDescription(
                "export all the used textures");

        textureMenu.add(addTextureItem);
        textureMenu.add(showTexturesItem);
        textureMenu.add(exportTextureItem);

        //Build the third menu: project settings
        JMenu projectSettingsMenu = new JMenu("Project Settings");
        projectSettingsMenu.getAccessibleContext().setAccessibleDescription(
                "Set lighting, size and texture of the plane");
        menuBar.add(projectSettingsMenu);

        JMenuItem resizePlaneItem = new JMenuItem("Plane Size");
        resizePlaneItem.getAccessibleContext().setAccessibleDescription(
                "View and update the size of the plane");

        JMenuItem wallSettingsItem = new JMenuItem("Wall Settings");
        wallSettingsItem.getAccessibleContext().setAccessibleDescription(
                "Change the height and width of walls");

        JMenu lightSubMenu = new JMenu("Lighting");
        lightSubMenu.getAccessibleContext().setAccessibleDescription(
                "Settings for the directional light");

        // Starts checked or unchecked to match the maze's current random-light flag, so the menu
        // shows the real state from the start.
        JRadioButtonMenuItem randLightRB = new JRadioButtonMenuItem("Random Color", canvas.getMaze().isRandLightColor());
        randLightRB.getAccessibleContext().setAccessibleDescription(
                "check if light color should be random");

        JMenuItem chooseLightItem = new JMenuItem("Choose Color");
        chooseLightItem.getAccessibleContext().setAccessibleDescription(
                "choose light color");

        lightSubMenu.add(randLightRB);
        lightSubMenu.add(chooseLightItem);

        JMenu textureSubMenu = new JMenu("Plane Texture");
        textureSubMenu.getAccessibleContext().setAccessibleDescription(
                "Texture settings of the plane");

        // Same pattern as the light option: its initial state is read from the maze's
        // random-texture flag.
        JRadioButtonMenuItem randTextureRB = new JRadioButtonMenuItem("Random Texture", canvas.getMaze().isRandTexture());
        randTextureRB.getAccessibleContext().setAccessibleDescription(
                "check if texture of the ground / plane should be random");

        JMenuItem chooseTextureItem = new JMenuItem("Choose Texture");
        chooseTextureItem.getAccessibleContext().setAccessibleDescription(
                "choose texture of the ground");

        textureSubMenu.add(randTextureRB);
        textureSubMenu.add(chooseTextureItem);

        projectSettingsMenu.add(resizePlaneItem);
        projectSettingsMenu.add(wallSettingsItem);
        projectSettingsMenu.add(lightSubMenu);
        projectSettingsMenu.add(textureSubMenu);

        frame.setJMenuBar(menuBar);

        //Create a JList with JScrollPane
        objectListModel = new DefaultListModel();
        // Subclassed only to change how far one scroll step moves upward; every other behaviour is
        // the normal JList.
        objectList = new JList(objectListModel) {
            //when scrolling up, scroll by the height of the previous row if the first visible row is aligned
            @Override
            public int getScrollableUnitIncrement(
                    Rectangle visibleRect, int orientation, int direction) {
                int row;
                // Applies only to vertical scrolling upward (negative direction) with at least one
                // row visible; getFirstVisibleIndex returns -1 for an empty or unshown list.
                if (orientation == SwingConstants.VERTICAL
                        && direction < 0
                        && (row = getFirstVisibleIndex()) != -1) {
                    Rectangle r = getCellBounds(row, row);
                    // When the first visible row sits exactly at the top of the viewport and is
                    // not row 0, the step is the height of the row above it. Example: 20-pixel
                    // rows with row 5 at y=100 and visibleRect.y=100 gives loc.y=99, which maps to
                    // row 4 at y=80, so the step is 20 and row 4 scrolls fully into view.
                    if ((r.y == visibleRect.y) && (row != 0)) {
                        Point loc = r.getLocation();
                        loc.y--;
                        int prevIndex = locationToIndex(loc);
                        Rectangle prevR = getCellBounds(prevIndex, prevIndex);
                        // If no cell is found above the probe point, or the cell found does not
                        // start above the current row, there is nothing to scroll to, so the step
                        // is 0.
                        if (prevR == null || prevR.y >= r.y) {
                            return 0;
                        }
                        return prevR.height;
                    }
                }
                // Covers every other case, including a top row that is only partly visible, which
                // the default JList handles by scrolling to its edge.
                return super.getScrollableUnitIncrement(
                        visibleRect, orientation, direction);
            }
        };
        // Only one object can be selected at a time, which the highlight and edit handlers rely on
        // because they read a single selected value.
        objectList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        objectList.setLayoutOrientation(JList.VERTICAL);
        objectList.setVisibleRowCount(-1);
        objectListScrollPane = new JScrollPane(objectList);
        //specifiy size of JScrollPane
        objectListScrollPane.setPreferredSize(new Dimension(250, 80));
        objectListScrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        // lay out the list pane
        listPane.setLayout(new BoxLayout(listPane, BoxLayout.PAGE_AXIS));
        listPane.add(objectListScrollPane);

        objectList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Ignores the burst of events fired while a selection is still changing and acts
                // once on the final value.
                if (!e.getValueIsAdjusting()) {
                    // List entries are read back as display names, and objects are matched by
                    // name: "Agent" and "Reward" by the fixed strings, walls by Wall.getName().
                    String selectedObject = (String) objectList.getSelectedValue();

                    if (Objects.equals(selectedObject, "Agent") ||
                            (Objects.equals(selectedObject, "Reward"))) {
                        // Selecting the agent or the reward only repaints the canvas, which
                        // redraws the scene without the red highlight.
                        canvas.repaint();
                    } else {
                        // find the wall in the list and highlight it (color it red)
                        ArrayList<Wall> walls = canvas.getMaze().getWalls();
                        // Walls can share a name, for example every drawn wall is called "Wall",
                        // so the first wall in maze order with that name is highlighted. A cleared
                        // selection (null) matches no wall unless a wall has a null name.
                        for (Wall wall : walls) {
                            if (Objects.equals(wall.getName(), selectedObject)) {
                                // Converts the wall's stored maze coordinates back to canvas
                                // pixels using the current spacing per axis, because paintWall
                                // takes pixel positions, the same units mouse events use.
                                int wallAbsPosX = canvas.getAbsoluteCoordinate(wall.getPosX(), canvas.getSpacingWidth());
                                int wallAbsPosY = canvas.getAbsoluteCoordinate(wall.getPosY(), canvas.getSpacingHeight());
                                int wallAbsPosX_end = canvas.getAbsoluteCoordinate(wall.getPosX_end(), canvas.getSpacingWidth());
                                int wallAbsPosY_end = canvas.getAbsoluteCoordinate(wall.getPosY_end(), canvas.getSpacingHeight());

                                // The returned Wall is discarded here, unlike in mouseReleased, so
                                // highlighting adds nothing to the list.
                                canvas.paintWall(wallAbsPosX, wallAbsPosY, wallAbsPosX_end,
                                        wallAbsPosY_end, "Wall", Color.RED, true, true);
                                return;
                            }
                        }
                    }
                }
            }
        });

        editListButton.addActionListener(e -> {
            //Get name of object
            if (objectList.getSelectedIndex() != -1) {
                String selectedObject = (String) objectList.getSelectedValue();
                //don't allow user to edit agent or reward
                if (Objects.equals(selectedObject, "Agent") ||
                        (Objects.equals(selectedObject, "Reward"))) {
                    JOptionPane.showMessageDialog(null,
                            "The Agent and the Reward can not be edited.", "Info",
                            JOptionPane.INFORMATION_MESSAGE);
                } else {
                    // find the wall in the list and open the edit dialog for it
                    ArrayList<Wall> walls = canvas.getMaze().getWalls();
                    for (Wall wall : walls) {
                        // Uses the same first-match-by-name lookup as the highlight handler, so
                        // with duplicate names the dialog edits the first wall listed in the maze.
                        if (Objects.equals(wall.getName(), selectedObject)) {
                            editObjectDialog = new EditObjectDialog(canvas, wall);
                            editObjectDialog.setVisible(true);
                            return;
                        }
                    }
                }
            }
        });
        // Built after the handlers above are registered; that is fine because they only use it
        // when an event fires, which is after the constructor ends.
        listManager = new ListManager(objectList, objectListModel);

        //Drawing
        final float[] x_start = {0};
        final float[] y_start = {0};

        //menu bars:

        //add action listener to load template button
        loadItem.addActionListener(e -> {
            JDialog loadDialog = new LoadDialog(canvas);
            loadDialog.setVisible(true);
            // Runs once setVisible returns, which for a modal dialog is after it closes. The list
            // is then rebuilt from whatever maze the dialog left on the canvas.
            updateJList();
        });

        saveItem.addActionListener(e -> {
            JDialog saveDialog = new SaveDialog(canvas, "Save Maze");
            saveDialog.setVisible(true);
        });

        createItem.addActionListener(e -> {
            JDialog createDialog = new CreateDialog(canvas);
            createDialog.setVisible(true);
        });

        addTextureItem.addActionListener(e -> {
            JDialog loadTextureDialog = new addTextureDialog(canvas);
            loadTextureDialog.setVisible(true);
        });

        showTexturesItem.addActionListener(e -> {
            JDialog showTexturesDialog = new showTexturesDialog(canvas);
            showTexturesDialog.setVisible(true);
        });

        exportTextureItem.addActionListener(e -> {
            // Reuses the save dialog with a different title; the title is the only argument that
            // differs from the Save item.
            JDialog exportTexturesDialog = new SaveDialog(canvas, "Export Textures");
            exportTexturesDialog.setVisible(true);
        });

        chooseLightItem.addActionListener(e -> {
            JDialog chooseLightingDialog = new chooseLightingDialog(canvas.getMaze());
            chooseLightingDialog.setVisible(true);
            // The lighting dialog can change the random-light flag on the maze, so the menu radio
            // item is re-read afterwards to stay in step.
            randLightRB.setSelected(canvas.getMaze().isRandLightColor());
        });

        chooseTextureItem.addActionListener(e -> {
            JDialog chooseTexturePlaneDialog = new chooseTexturePlaneDialog(canvas);
            chooseTexturePlaneDialog.setVisible(true);
            // Same resync for the random-texture flag after the plane texture dialog.
            randTextureRB.setSelected(canvas.getMaze().isRandTexture());
        });

        resizePlaneItem.addActionListener(e -> {
            JDialog resizePlaneDialog = new resizePlaneDialog(canvas);
            resizePlaneDialog.setVisible(true);
        });

        // Writes the check state straight into the maze each time the user toggles the item.
        randLightRB.addActionListener(e -> canvas.getMaze().setRandLightColor(randLightRB.isSelected()));

        randTextureRB.addActionListener(e -> canvas.getMaze().setRandTexture(randTextureRB.isSelected()));

        wallSettingsItem.addActionListener(e -> {
            JDialog wallSettingsDialog = new WallSettingsDialog(canvas.getMaze());
            wallSettingsDialog.setVisible(true);
        });


        // Does the same as the Create Environments menu item.
        createButton.addActionListener(e -> {
            JDialog createDialog = new CreateDialog(canvas);
            createDialog.setVisible(true);
        });

        canvas.addMouseListener(new MouseListener() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A click places the agent or reward at the pointer; the returned object is also
                // added to the list. Walls are not handled here because they need separate press
                // and release points.
                if (agentRadioButton.isSelected()) {
                    Agent agent = canvas.paintAgent(e.getX(), e.getY(), false);
                    listManager.addObject(agent);
                } else if (rewardRadioButton.isSelected()) {
                    Reward reward = canvas.paintReward(e.getX(), e.getY(), false);
                    listManager.addObject(reward);
                } else if (eraseRadioButton.isSelected()) {
                    // eraseComponent returns every object it removed at that point, possibly none,
                    // and each one is then taken out of the list too.
                    ArrayList<GameObject> removed = canvas.eraseComponent(e.getX(), e.getY());
                    //remove all objects (even from the walls arrayList) which have been deleted
                    for (GameObject removedObject : removed) {
                        listManager.removeObject(removedObject);
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                //get and set current position
                x_start[0] = e.getX();
                y_start[0] = e.getY();
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                // The button group allows at most one tool, so at most one of these two blocks
                // runs. Passing false as the third flag, unlike the drag preview, gives the wall
                // that is kept and added to the list.
                if (wallRadioButton.isSelected()) {
                    Wall wall = canvas.paintWall((int) x_start[0], (int) y_start[0], e.getX(), e.getY(), "Wall", Color.BLACK, false, false);
                    listManager.addObject(wall);
                }
                if (obstacle1RadioButton.isSelected()) {
                    // Obstacles are drawn as walls named "Obstacle" in orange, so they appear in
                    // the list by that name.
                    Wall wall = canvas.paintWall((int) x_start[0], (int) y_start[0], e.getX(), e.getY(), "Obstacle", Color.ORANGE, false, false);
                    listManager.addObject(wall);
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {

            }

            @Override
            public void mouseExited(MouseEvent e) {

            }
        });

        canvas.addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // While dragging, the line from the press point to the pointer is redrawn with the
                // third flag true; the returned wall is not added to the list, since only the
                // release adds one.
                if (wallRadioButton.isSelected()) {
                    canvas.paintWall((int) x_start[0], (int) y_start[0], e.getX(), e.getY(), "Wall", Color.BLACK, true, false);
                }
                if (obstacle1RadioButton.isSelected()) {
                    canvas.paintWall((int) x_start[0], (int) y_start[0], e.getX(), e.getY(), "Obstacle", Color.ORANGE, true, false);
                }
                // In erase mode, dragging erases at each motion event, so the pointer can wipe
                // along a path, not just at a single click.
                if (eraseRadioButton.isSelected()) {
                    ArrayList<GameObject> removed = canvas.eraseComponent(e.getX(), e.getY());
                    //remove all objects (even from the walls arrayList) which have been deleted
                    for (GameObject removedObject : removed) {
                        listManager.removeObject(removedObject);
                    }
                }
            }
        });
        // The group makes the five tools mutually exclusive. None is selected at start, so mouse
        // actions do nothing until the user picks a tool.
        ButtonGroup controls = new ButtonGroup();
        controls.add(wallRadioButton);
        controls.add(obstacle1RadioButton);
        controls.add(agentRadioButton);
        controls.add(rewardRadioButton);
        controls.add(eraseRadioButton);
    }

    /**
     * Called by the setup code before any layout, so canvas exists when it is added to
     * contentPane.
     */
    private void createUIComponents() {
        canvas = new Canvas();
    }

    public JPanel getContentPane() {
        return contentPane;
    }

    /**
     * Rebuilds the list from the maze: the model is cleared, then the reward, the agent and each
     * wall in maze order are added. A missing agent or reward (null) is skipped, so an empty maze
     * leaves an empty list.
     */
    public void updateJList() {
        objectListModel.clear();
        Maze maze = canvas.getMaze();
        if (maze.getReward() != null) listManager.addObject(maze.getReward());
        if (maze.getAgent() != null) listManager.addObject(maze.getAgent());
        ArrayList<Wall> walls = maze.getWalls();
        for (Wall w : walls) {
            listManager.addObject(w);
        }
    }

    //Generated by Intellij plugin
    private void $$$setupUI$$$() {
        createUIComponents();
        contentPane = new JPanel();
        // One row of three columns: the canvas in column 0, a spacer in column 1 and the control
        // panel in column 2.
        contentPane.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
        CanvasControls = new JPanel();
        // Three rows by two columns: tool buttons at (0,0), the list at (0,1), Edit at (1,1), and
        // Create on row 2 across both columns.
        CanvasControls.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(3, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(CanvasControls, new com.intellij.uiDesigner.core.GridConstraints(0, 2, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        CanvasControls.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        createButton = new JButton();
        createButton.setText("Create");
        CanvasControls.add(createButton, new com.intellij.uiDesigner.core.GridConstraints(2, 0, 1, 2, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        Buttons = new JPanel();
        // Six rows: the five tool radio buttons in rows 0 to 4, and a growing spacer in row 5 that
        // keeps them at the top.
        Buttons.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(6, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        CanvasControls.add(Buttons, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(193, 144), null));
        wallRadioButton = new JRadioButton();
        wallRadioButton.setText("Wall");
        Buttons.add(wallRadioButton, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer1 = new com.intellij.uiDesigner.core.Spacer();
        Buttons.add(spacer1, new com.intellij.uiDesigner.core.GridConstraints(5, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_VERTICAL, 1, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        agentRadioButton = new JRadioButton();
        agentRadioButton.setText("Agent");
        Buttons.add(agentRadioButton, new com.intellij.uiDesigner.core.GridConstraints(1, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        obstacle1RadioButton = new JRadioButton();
        obstacle1RadioButton.setText("Obstacle");
        Buttons.add(obstacle1RadioButton, new com.intellij.uiDesigner.core.GridConstraints(2, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        rewardRadioButton = new JRadioButton();
        rewardRadioButton.setText("Reward");
        Buttons.add(rewardRadioButton, new com.intellij.uiDesigner.core.GridConstraints(3, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        eraseRadioButton = new JRadioButton();
        eraseRadioButton.setText("Erase");
        Buttons.add(eraseRadioButton, new com.intellij.uiDesigner.core.GridConstraints(4, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        editListButton = new JButton();
        editListButton.setText("Edit");
        CanvasControls.add(editListButton, new com.intellij.uiDesigner.core.GridConstraints(1, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        listPane = new JPanel();
        // This grid layout is replaced with a BoxLayout in the constructor.
        listPane.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        CanvasControls.add(listPane, new com.intellij.uiDesigner.core.GridConstraints(0, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        final com.intellij.uiDesigner.core.Spacer spacer2 = new com.intellij.uiDesigner.core.Spacer();
        contentPane.add(spacer2, new com.intellij.uiDesigner.core.GridConstraints(0, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_VERTICAL, 1, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
        // WANT_GROW on both axes lets the canvas take the spare space in the window, while the
        // control column keeps closer to its preferred size.
        contentPane.add(canvas, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getContentPane.
        return contentPane;
    }
}

/*
 * Modal dialog that turns the canvas's maze into a number of scene files. It reads a count, an
 * existing directory and a base name, validates them in that order, then loops once per file. Each
 * pass reassigns textures on the maze, serializes it to JSON with a Jackson mapper that has Color
 * handlers registered, and passes the JSON to JSONToScene.py through PythonExecutor. The script's
 * output is written to <name>_<i>.unity. The maze and texture list are taken from the canvas at
 * construction, so texture assignment changes the maze the canvas draws.
 */
package de.gardarix;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import de.gardarix.CustomSerializerDeserializer.ColorJsonDeserializer;
import de.gardarix.CustomSerializerDeserializer.ColorJsonSerializer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

public class CreateDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField directoryTextField;
    private JButton chooseFileButton;
    private JTextField nameTextField;
    /**
     * Each of these components is created by $$$setupUI$$$, not where it is declared.
     */
    private JTextField numEnvTextField;

    /**
     * These references are captured once, so a later Canvas.setMaze or setTextures is not seen by
     * an open dialog.
     */
    private final Maze maze;
    private final ArrayList<Texture> textures;

    public CreateDialog(Canvas canvas) {
        // This must run first, because it creates contentPane and the buttons that the following
        // lines use.
        $$$setupUI$$$();
        setTitle("Create Environments");
        setSize(500, 300);
        setContentPane(contentPane);
        setModal(true);
        // Pressing Enter anywhere in the dialog triggers Create.
        getRootPane().setDefaultButton(buttonOK);

        this.maze = canvas.getMaze();
        this.textures = canvas.getTextures();
        chooseFileButton.addActionListener(e -> {
            JFileChooser fileChooser = new JFileChooser();

            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileChooser.setAcceptAllFileFilterUsed(false);

            int result = fileChooser.showOpenDialog(null);

            // Cancelling, or getting no selection, leaves any path already in the text field
            // untouched.
            if(result == JFileChooser.CANCEL_OPTION) {
                return;
            }

            File directory = fileChooser.getSelectedFile();

            if(directory == null) {
                return;
            }

            // This only fills the field; a typed path is read the same way in onOK.
            this.directoryTextField.setText(directory.toString());
        });

        buttonOK.addActionListener(e -> onOK());

        buttonCancel.addActionListener(e -> onCancel());

        // call onCancel() when cross is clicked
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                onCancel();
            }
        });

        // call onCancel() on ESCAPE
        contentPane.registerKeyboardAction(e -> onCancel(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Each failed check shows a message and returns with the dialog still open; a null maze
     * returns with no message. A count of 0 or a negative number passes parsing, runs no passes
     * and closes the dialog without writing anything.
     */
    private void onOK() {
        // The OS name chooses the Python executable path, the path separator and whether the JSON
        // needs its quotes escaped.
        String OSName = System.getProperty("os.name");
        int numEnv = 0;
        try {
            numEnv = Integer.parseInt(this.numEnvTextField.getText());
        } catch (NumberFormatException ignored) {
            JOptionPane.showMessageDialog(null, "You need to enter a number of environments to be generated!",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        String fileName = this.nameTextField.getText();
        String pathName = this.directoryTextField.getText();

        File directory = new File(pathName);
        if(!directory.exists()) { //Directory does not exist
            JOptionPane.showMessageDialog(null,
                    "The directory you chose does not exits." +
                            " Please make sure to enter an existing directory!",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(fileName == null || fileName.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please enter a file name",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if(this.maze == null) {
            return;
        }
        try  {
            // Color fields are written in the custom form of ColorJsonSerializer; the deserializer
            // is registered but reading is not done here.
            SimpleModule module = new SimpleModule("Module");
            module.addSerializer(Color.class, new ColorJsonSerializer());
            module.addDeserializer(Color.class, new ColorJsonDeserializer());

            ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(module);

            // Textures are reassigned before each environment is serialized. When assignment
            // returns -1 (random textures but none added) the user is told and the dialog stays
            // open.
            for(int i = 0; i < numEnv; i++) {
                //Assign textures to objects
                int result = maze.assignTextures(this.textures);
                if(result != -1) { //No error
                    // Serializing after assignment means each file carries the textures chosen on
                    // that pass.
                    String maze_string = mapper.writeValueAsString(this.maze);
                    String pythonPath;
                    String yamlFile_path;

                    if (OSName.startsWith("Windows")) {
                        // The JSON goes to the script as a command-line argument, and on Windows
                        // the quotes are escaped so they survive, turning {"a":1} into {\"a\":1}.
                        maze_string = maze_string.replace("\"", "\\\""); //Replace " with \"
                        pythonPath = PythonExecutor.PYTHON_PATH_WIN;
                        // Directory C:\out, name maze and pass 2 give C:\out\maze_2.unity; on
                        // other systems /out with the same name gives /out/maze_2.unity.
                        yamlFile_path = pathName + "\\" + fileName + "_" + i + ".unity";
                    } else {
                        pythonPath = PythonExecutor.PYTHON_PATH_MAC;
                        yamlFile_path = pathName + "/" + fileName + "_" + i + ".unity";
                    }
                    File yamlFile = new File(yamlFile_path);
                    //Create scene by executing the python script on the selected platform
                    String[] args = {"JSONToScene.py", maze_string};
                    String yaml = PythonExecutor.executeScript(pythonPath, args);
                    // A failed script run shows one message for that pass and moves on, so several
                    // failures produce several messages.
                    if(yaml == null) {
                        JOptionPane.showMessageDialog(null, "Error while executing python script",
                                "Inane Error", JOptionPane.ERROR_MESSAGE);
                        continue;
                    }
                    // FileWriter replaces an existing file of the same name, and the
                    // try-with-resources closes it even when writing fails.
                    try (FileWriter writer = new FileWriter(yamlFile)) {
                        assert yaml != null;
                        writer.write(yaml);
                    }
                } else {
                    // Files written on earlier passes stay on disk when this path returns.
                    JOptionPane.showMessageDialog(null, "The textures could not be assigned." +
                                    " Please add a texture before asking for random textures!",
                            "Inane error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        } catch (IOException ex) {
            // An IOException ends the whole loop, so later environments are not written: the user
            // is told and the dialog stays open.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(null, "The environments could not be written: " + ex.getMessage(),
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reached only after success.
        dispose();
    }

    /**
     * Shared by the Cancel button, the window close box and Escape; it closes the dialog without
     * writing anything.
     */
    private void onCancel() {
        dispose();
    }

    // Builds the dialog layout
    private void $$$setupUI$$$() {
        // The root has three rows: the count in row 0, the directory and name panel in row 1, and
        // the buttons in row 2.
        contentPane = new JPanel();
        contentPane.setLayout(new GridLayoutManager(3, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel1, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        // The growing spacer takes the spare width and pushes the button panel to the right.
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        // The true argument asks the GridLayoutManager for equal-width cells, so Create and Cancel
        // get the same width.
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        buttonOK = new JButton();
        buttonOK.setText("Create");
        panel2.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        buttonCancel = new JButton();
        buttonCancel.setText("Cancel");
        panel2.add(buttonCancel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JPanel panel4 = new JPanel();
        // Four rows, two columns: the directory label, then the path field with Choose beside it,
        // then the name label, then the name field.
        panel4.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel3.add(panel4, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel4.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        directoryTextField = new JTextField();
        directoryTextField.setText("");
        panel4.add(directoryTextField, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(150, -1), new Dimension(207, 30), null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Choose a directory to save the created environments to:");
        panel4.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        chooseFileButton = new JButton();
        chooseFileButton.setText("Choose");
        panel4.add(chooseFileButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        nameTextField = new JTextField();
        panel4.add(nameTextField, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Set the name for the environments");
        panel4.add(label2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel5, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        numEnvTextField = new JTextField();
        panel5.add(numEnvTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setText("Set the number of environments to be generated: ");
        // The trailing 1 is the indent for the label within its cell.
        panel5.add(label3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
    }

    /**
     * Returns the root panel that holds the built layout.
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}

/*
 * One dialog class serves two commands, chosen by its title. It either writes the canvas's maze to
 * a JSON file with Jackson, or copies every canvas texture image into a directory together with a
 * .meta file. The constructor picks the mode once and adapts the label and the file chooser to it.
 * onOK then checks the path, runs the chosen action and closes only if no IOException occurred.
 * Errors keep the dialog open so the path can be corrected, while Cancel, the close button and
 * Escape close it without writing anything.
 */
package de.gardarix;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import de.gardarix.CustomSerializerDeserializer.ColorJsonSerializer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * "Save Maze" writes the maze as JSON to a file; "Export Textures" copies every texture's image
 * with a Unity .meta file holding its guid into a directory.
 */
public class SaveDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    /**
     * Its text is set in the constructor per mode, since $$$setupUI$$$ leaves it empty.
     */
    private JLabel pathLabel;
    private JTextField pathTextField;
    private JButton chooseFileButton;

    private final Canvas canvas;
    /**
     * Fixed at construction; it decides the chooser mode, the label and which branch onOK takes.
     */
    private final boolean exportTextures;

    public SaveDialog(Canvas canvas, String title) {
        $$$setupUI$$$();
        setTitle(title);
        setSize(500, 180);
        setContentPane(contentPane);
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);

        this.canvas = canvas;
        // Exact, case-sensitive match: only the title "Export Textures" exports, and any other
        // title saves the maze.
        this.exportTextures = title.equals("Export Textures");
        pathLabel.setText(exportTextures ? "Choose a directory to export the textures to:"
                : "Choose a file to save the maze to:");
        chooseFileButton.addActionListener(e -> {
            JFileChooser fileChooser = new JFileChooser();
            if (exportTextures) {
                // Export needs a directory; otherwise the chooser keeps its default file-only
                // mode.
                fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            }
            // The save chooser only returns a path; no file is created until onOK runs.
            if (fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                pathTextField.setText(fileChooser.getSelectedFile().toString());
            }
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

    private void onOK() {
        String pathName = pathTextField.getText();
        // Only emptiness is checked here; whether the path works is found out by the writes below.
        if (pathName.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Please choose where to save to",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            if (exportTextures) {
                Path directory = Path.of(pathName);
                // False both for a missing path and for an existing plain file, so export never
                // creates the directory.
                if (!Files.isDirectory(directory)) {
                    JOptionPane.showMessageDialog(null,
                            "The directory you chose does not exist. Please make sure to enter an existing directory!",
                            "Inane error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Each image is copied under its own file name. Two images that share a file name
                // map to one target, and the later one replaces the earlier image and its .meta.
                for (Texture texture : canvas.getTextures()) {
                    Path image = Path.of(texture.getPath());
                    Path target = directory.resolve(image.getFileName());
                    // REPLACE_EXISTING overwrites a file left by an earlier export; without it a
                    // repeated export would fail with FileAlreadyExistsException.
                    Files.copy(image, target, StandardCopyOption.REPLACE_EXISTING);
                    // Example: an image named brick.png gets brick.png.meta beside it, holding the
                    // format line and the texture's guid; writeString creates the file or
                    // truncates an existing one.
                    Files.writeString(Path.of(target + ".meta"),
                            "fileFormatVersion: 2\nguid: " + texture.getGuid() + "\n");
                }
            } else {
                // Color fields are written as ints through ColorJsonSerializer, the form
                // LoadDialog reads back.
                ObjectMapper mapper = new ObjectMapper();
                mapper.registerModule(new SimpleModule("Module").addSerializer(Color.class, new ColorJsonSerializer()));
                // writeValue creates the file, or overwrites an existing one, with the whole maze.
                mapper.writeValue(new File(pathName), canvas.getMaze());
            }
        } catch (IOException ex) {
            // Any IOException, including Jackson's write errors, lands here; files copied before
            // the failure stay in place and the dialog stays open.
            JOptionPane.showMessageDialog(null, "Could not save: " + ex.getMessage(),
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Reached only after every write has succeeded.
        dispose();
    }

    private void onCancel() {
        dispose();
    }

    // Builds the dialog layout
    private void $$$setupUI$$$() {
        contentPane = new JPanel();
        // Row 0 holds the label, the path field and the Choose button, and row 1 holds the button
        // bar; -1 gaps use the default spacing.
        contentPane.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        // true gives OK and Cancel equal widths, and the spacer beside them pushes them to the
        // right.
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        buttonOK = new JButton();
        buttonOK.setText("OK");
        panel2.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        buttonCancel = new JButton();
        buttonCancel.setText("Cancel");
        panel2.add(buttonCancel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        pathLabel = new JLabel();
        // Spans both columns, above the path field and the Choose button.
        panel3.add(pathLabel, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        pathTextField = new JTextField();
        // WANT_GROW gives the extra width to the path field; its minimum width is 150 and its
        // preferred size 207 by 30 pixels.
        panel3.add(pathTextField, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(150, -1), new Dimension(207, 30), null, 0, false));
        chooseFileButton = new JButton();
        chooseFileButton.setText("Choose");
        panel3.add(chooseFileButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}

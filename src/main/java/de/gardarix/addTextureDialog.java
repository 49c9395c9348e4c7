/*
 * Collects an image path and a display name and hands a new Texture to the Canvas, in a modal
 * dialog. The Choose button opens a file chooser that fills both fields, but the user may also
 * type a path or rename freely. On OK the path must name an existing regular file, and an empty
 * name falls back to the file's own name. The Texture built from them gets a fresh random guid in
 * its constructor before it is passed to canvas.addTexture. Cancel, the close button and Escape
 * all dispose without touching the canvas.
 */
package de.gardarix;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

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
 * Adds an image file to the canvas's textures; its name is the file's unless changed.
 */
public class addTextureDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField pathTextField;
    private JButton chooseFileButton;
    private JTextField nameTextField;

    /**
     * Receives the new texture. The dialog only calls addTexture on it and reads nothing back.
     */
    private final Canvas canvas;

    public addTextureDialog(Canvas canvas) {
        // Must run first, because contentPane, the buttons and the text fields stay null until it
        // builds them.
        $$$setupUI$$$();
        setTitle("Add Texture");
        setSize(500, 220);
        setContentPane(contentPane);
        // Modal, so a caller's setVisible(true) returns only after dispose, by which time any new
        // texture is already on the canvas.
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);

        this.canvas = canvas;
        // Filling the fields is all this handler does; nothing reaches the canvas until OK. For a
        // chosen file textures/brick.png, the path field gets that path and the name field gets
        // brick.png, overwriting any name typed before.
        chooseFileButton.addActionListener(e -> {
            JFileChooser fileChooser = new JFileChooser();
            // If the user cancels the chooser, both fields keep their earlier text.
            if (fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                pathTextField.setText(file.toString());
                nameTextField.setText(file.getName());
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
        // The path comes from the text field, so a typed path is checked the same way as a chosen
        // one.
        File file = new File(pathTextField.getText());
        // isFile is false both for a missing path and for a directory, so either case keeps the
        // dialog open with the message.
        if (!file.isFile()) {
            JOptionPane.showMessageDialog(null, "Please choose an image file!",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only an exactly empty name triggers the fallback; a name made of spaces is kept as
        // typed. For example, an empty name with path textures/brick.png gives a Texture named
        // brick.png with path textures/brick.png.
        String name = nameTextField.getText();
        // Every OK builds a new Texture, and its constructor draws a random guid, so adding the
        // same file twice yields two objects with different guids.
        canvas.addTexture(new Texture(name.isEmpty() ? file.getName() : name, file.toString()));
        dispose();
    }

    private void onCancel() {
        dispose();
    }

    // Builds the dialog layout
    private void $$$setupUI$$$() {
        contentPane = new JPanel();
        // Two rows and one column: the input fields above, the button bar below, inside 10-pixel
        // margins.
        contentPane.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        // The true argument gives Add and Cancel equal widths.
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        buttonOK = new JButton();
        buttonOK.setText("Add");
        panel2.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        buttonCancel = new JButton();
        buttonCancel.setText("Cancel");
        panel2.add(buttonCancel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        // Four rows in two columns: a label, the path field beside Choose, a label, then the name
        // field. The labels span both columns.
        panel3.setLayout(new GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Choose an image file:");
        panel3.add(label1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        pathTextField = new JTextField();
        // Minimum width 150 and preferred size 207 by 30 keep the path field wide beside the
        // Choose button.
        panel3.add(pathTextField, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(150, -1), new Dimension(207, 30), null, 0, false));
        chooseFileButton = new JButton();
        chooseFileButton.setText("Choose");
        panel3.add(chooseFileButton, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Name of the texture:");
        panel3.add(label2, new GridConstraints(2, 0, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        nameTextField = new JTextField();
        panel3.add(nameTextField, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
    }

    /**
     * Returns the same panel the constructor installs as the content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}

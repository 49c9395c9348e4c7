/*
 * Modal form that edits one wall in place. The constructor fills four grid point fields and a
 * texture combo box from the wall. On OK, onOK parses the fields, writes them back through the
 * wall's setters, repaints the canvas and closes. Cancel, the close button and Escape close it
 * without touching the wall. The combo box entries and the textures list stay index-aligned with
 * an offset of two, and both the constructor and onOK depend on that mapping.
 */
package de.gardarix;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import de.gardarix.Objects.Wall;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Edits the start and end grid points of a wall or obstacle and its texture.
 */
public class EditObjectDialog extends JDialog {
    /**
     * Filled by $$$setupUI$$$, which must run before anything else touches these components.
     */
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField startXTextField;
    private JTextField startYTextField;
    private JTextField endXTextField;
    private JTextField endYTextField;
    // "None", "Random", then the textures
    private JComboBox<String> textureComboBox;
    /**
     * Holds the canvas textures, plus the wall's own texture when it is missing from them; entry i
     * here is combo box entry i + 2.
     */
    private final ArrayList<Texture> textures;

    private final Canvas canvas;
    /**
     * Edited in place through its setters, so OK changes the object the canvas was given.
     */
    private final Wall wall;

    public EditObjectDialog(Canvas canvas, Wall wall) {
        // Must come first: it creates contentPane and every component the following lines use, and
        // they are null until then.
        $$$setupUI$$$();
        setTitle("Edit " + wall.getName());
        setSize(350, 250);
        setContentPane(contentPane);
        // Because the dialog is modal, the caller's setVisible(true) returns only after onOK or
        // onCancel disposes it.
        setModal(true);
        getRootPane().setDefaultButton(buttonOK);

        this.canvas = canvas;
        this.wall = wall;
        // The cast truncates toward zero, so a start of 2.7 shows as 2 and is saved back as 2.0 on
        // OK.
        startXTextField.setText(String.valueOf((int) wall.getPosX()));
        startYTextField.setText(String.valueOf((int) wall.getPosY()));
        endXTextField.setText(String.valueOf(wall.getPosX_end()));
        endYTextField.setText(String.valueOf(wall.getPosY_end()));
        // These two fixed entries take indexes 0 and 1, which is why the texture entries start at
        // 2.
        textureComboBox.addItem("None");
        textureComboBox.addItem("Random");
        // a loaded wall's texture may not be among the canvas's textures
        textures = new ArrayList<>(canvas.getTextures());
        // Appending it keeps the wall's texture selectable; contains and indexOf compare by
        // Texture's equals.
        if (wall.getTexture() != null && !textures.contains(wall.getTexture())) {
            textures.add(wall.getTexture());
        }
        for (Texture texture : textures) {
            textureComboBox.addItem(texture.getName());
        }
        int textureIndex = textures.indexOf(wall.getTexture());
        // Example: with textures [A, B] and a wall whose texture is B, indexOf gives 1 and the
        // selection is 3. A wall with randTexture set selects 1 whatever its texture is. A null
        // texture matches nothing, gives -1 and selects 0, None.
        textureComboBox.setSelectedIndex(wall.isRandTexture() ? 1 : textureIndex == -1 ? 0 : textureIndex + 2);

        buttonOK.addActionListener(e -> onOK());

        buttonCancel.addActionListener(e -> onCancel());

        // call onCancel() when cross is clicked
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Without this listener, DO_NOTHING_ON_CLOSE would leave the dialog open when its close
        // button is used.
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
     * Parses all four fields before touching the wall, so one bad value leaves the wall unchanged
     * and the dialog open; only full success repaints and disposes.
     */
    private void onOK() {
        int startX;
        int startY;
        int endX;
        int endY;
        try {
            // parseInt accepts an optional sign but no spaces or decimals, so " 3" or "2.5" fail,
            // and so do values beyond the int range.
            startX = Integer.parseInt(startXTextField.getText());
            startY = Integer.parseInt(startYTextField.getText());
            endX = Integer.parseInt(endXTextField.getText());
            endY = Integer.parseInt(endYTextField.getText());
        } catch (NumberFormatException ignored) {
            // A null parent centers the message on the screen rather than over this dialog.
            JOptionPane.showMessageDialog(null, "The grid points must be whole numbers!",
                    "Inane error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The int widens to the double position, so 4 becomes 4.0.
        wall.setPosX(startX);
        wall.setPosY(startY);
        wall.setPosX_end(endX);
        wall.setPosY_end(endY);
        // Reverses the constructor's mapping: 0 is None, 1 is Random, and 2 or more is
        // textures[index - 2].
        int index = textureComboBox.getSelectedIndex();
        // Random leaves the texture null here; Maze.assignTextures later picks one for every wall
        // whose randTexture is set.
        wall.setRandTexture(index == 1);
        // Example: index 3 gives textures.get(1), while None and Random both store null.
        wall.setTexture(index >= 2 ? textures.get(index - 2) : null);
        // Repaint so the canvas shows the edited wall once the dialog closes.
        canvas.repaint();
        dispose();
    }

    /**
     * Disposes without reading the fields, so nothing typed is kept.
     */
    private void onCancel() {
        dispose();
    }

    // Builds the dialog layout
    private void $$$setupUI$$$() {
        // Two rows: row 0 holds the form panel and row 1 the button bar, with 10 pixel margins all
        // round; -1 gaps use the layout's default spacing.
        contentPane = new JPanel();
        contentPane.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        // The spacer in column 0 takes the spare width and pushes the buttons to the right.
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        // true makes OK and Cancel the same width.
        panel2.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, true, false));
        panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        buttonOK = new JButton();
        buttonOK.setText("OK");
        panel2.add(buttonOK, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        buttonCancel = new JButton();
        buttonCancel.setText("Cancel");
        panel2.add(buttonCancel, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        // Five rows of label and field: start X, start Y, end X, end Y and texture.
        panel3.setLayout(new GridLayoutManager(5, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        contentPane.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        label1.setText("Start X:");
        panel3.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        startXTextField = new JTextField();
        // Preferred width is 150 pixels; -1 leaves the height to the field.
        panel3.add(startXTextField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Start Y:");
        panel3.add(label2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        startYTextField = new JTextField();
        panel3.add(startYTextField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setText("End X:");
        panel3.add(label3, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        endXTextField = new JTextField();
        panel3.add(endXTextField, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setText("End Y:");
        panel3.add(label4, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        endYTextField = new JTextField();
        panel3.add(endYTextField, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label5 = new JLabel();
        label5.setText("Texture:");
        panel3.add(label5, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        textureComboBox = new JComboBox<>();
        panel3.add(textureComboBox, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
    }

    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}

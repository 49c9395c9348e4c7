/*
 * Test helpers that reach private Swing fields by reflection and act on them as a user would:
 * typing text, clicking buttons and answering message boxes. message runs an action on the event
 * thread while the calling thread polls every window for a showing dialog that holds a
 * JOptionPane. It then answers that pane with OK and returns its message text.
 */
package de.gardarix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * Reaches into the program's windows the way a user would: fields, buttons and message boxes.
 */
final class TestUi {
    private TestUi() {
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Depth-first in component order: each child is tested before its own children, and null means
     * no match.
     */
    static <T extends Component> T find(Container root, Class<T> type) {
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container container) {
                T found = find(container, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the action on the event thread and returns the text of the message box it shows, which is then closed. */
    static String message(Runnable action) throws Exception {
        // invokeLater keeps this thread free to poll while the action blocks in a modal message
        // box.
        SwingUtilities.invokeLater(action);
        // 500 tries of 20 ms give the box about 10 seconds to appear.
        for (int tries = 0; tries < 500; tries++) {
            for (Window window : Window.getWindows()) {
                JOptionPane pane = window instanceof JDialog dialog && window.isShowing()
                        ? find(dialog.getContentPane(), JOptionPane.class) : null;
                if (pane != null) {
                    // Setting the value closes the option pane's dialog.
                    pane.setValue(JOptionPane.OK_OPTION);
                    // Waits until the event thread has handled the close, so the box is gone on
                    // return.
                    SwingUtilities.invokeAndWait(() -> { });
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(20);
        }
        // fail always throws; the return only satisfies the method's type.
        return fail("no message was shown");
    }

    /** Presses a dialog's OK button and returns the message it gives. */
    static String messageOnOK(Object dialog) throws Exception {
        // The dialog's own class must declare a field named buttonOK.
        JButton ok = field(dialog, "buttonOK");
        return message(ok::doClick);
    }

    static void type(Object dialog, String field, String text) throws ReflectiveOperationException {
        ((JTextField) field(dialog, field)).setText(text);
    }

    static void press(Object dialog, String button) throws ReflectiveOperationException {
        ((JButton) field(dialog, button)).doClick();
    }
}

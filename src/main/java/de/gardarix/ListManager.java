package de.gardarix;

import de.gardarix.Objects.GameObject;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * Keeps the names of the objects on the canvas in the list of the main window.
 */
public class ListManager {
    private final DefaultListModel model;

    // the list shows the model, so only the model is kept
    public ListManager(JList list, DefaultListModel model) {
        this.model = model;
    }

    /**
     * Adds the object's name once; null (nothing was placed) is ignored.
     */
    public void addObject(GameObject object) {
        if (object != null && !model.contains(object.getName())) {
            model.addElement(object.getName());
        }
    }

    public void removeObject(GameObject object) {
        model.removeElement(object.getName());
    }
}

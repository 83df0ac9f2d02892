/*
 * Serializable entry whose constructor takes an icon id and a label.
 */
package app.model;

import java.io.Serializable;

public class Item implements Serializable {
    public Item(int icon, String label) {
    }
}

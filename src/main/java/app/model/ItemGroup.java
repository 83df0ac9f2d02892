/*
 * Builds a serializable list of Items by pairing icons[i] with labels[i]; labels must be at least
 * icons.length long.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemGroup implements Serializable {
    public List<Item> items = new ArrayList<>();

    public ItemGroup(int viewType, String tag, int[] icons, String[] labels) {
        for (int i = 0; i < icons.length; i++) {
            items.add(new Item(icons[i], labels[i]));
        }
    }
}

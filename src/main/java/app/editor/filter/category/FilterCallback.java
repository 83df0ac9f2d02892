/*
 * Lets a filter list hand the filtered full-size bitmap to whatever displays it.
 */
package app.editor.filter.category;

import android.graphics.Bitmap;

public interface FilterCallback {
    void onFilterApplied(Bitmap image);
}

/*
 * Callback receiving the tapped tool's position and its label text.
 */
package app.ui.adjust.adapter;

public interface AdjustListener
{
    void onItemSelected(int index, String value);
}

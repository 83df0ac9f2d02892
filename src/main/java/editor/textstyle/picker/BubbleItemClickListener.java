/*
 * Records the tapped row as the adapter's selectedPosition and reports that row's callout drawable
 * id and rect string, read at the same index from the adapter's parallel arrays, to its
 * StyleListener.
 */
package editor.textstyle.picker;

import android.view.View;

public class BubbleItemClickListener implements View.OnClickListener {
    public final TextBubbleAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        adapter.listener.onBubbleSelected(adapter.calloutIds[position], adapter.bubbleRects[position]);
    }

    public BubbleItemClickListener(TextBubbleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}

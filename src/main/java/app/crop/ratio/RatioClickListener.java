/*
 * Handles a tap on a ratio row. A second tap on an already selected fixed ratio (index above 2)
 * flips the orientation. The tap then records the selection, parses the shown "a:b" label into
 * floats for the listener, and rebinds every row so the highlight and icons refresh.
 */
package app.crop.ratio;

import android.view.View;

public class RatioClickListener implements View.OnClickListener
{
	public final RatioAdapter adapter;
	public final int position;

	@Override
	public void onClick(View view)
	{
		// A first tap on a different item never toggles orientation. It keeps whatever orientation
		// was last active.
		if (adapter.selectedPosition == position && position > 2) {
            adapter.landscape = !adapter.landscape;
        }
        adapter.selectedPosition = position;
        if (adapter.landscape) {
            String[] values = adapter.landscapeLabels[position].split(":");
            // Labels without exactly one colon, such as "Free", "Square" and "Original", are
            // reported as 0, 0. In landscape, index 3 ("3:2") is reported as 3f and 2f.
            if (values.length != 2) {
                adapter.listener.onRatioSelected(position, 0, 0);
            } else {
                adapter.listener.onRatioSelected(position, Float.parseFloat(values[0]),Float.parseFloat(values[1]));
            }
        } else {
            String[] values = adapter.portraitLabels[position].split(":");
            if (values.length != 2) {
                adapter.listener.onRatioSelected(position, 0, 0);
            } else {
                adapter.listener.onRatioSelected(position, Float.parseFloat(values[0]),Float.parseFloat(values[1]));
            }
        }
        adapter.notifyDataSetChanged();
	}
	
	public RatioClickListener(RatioAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
}

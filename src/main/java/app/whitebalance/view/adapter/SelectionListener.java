/*
 * Callback that reports a chosen list position, or -1 when cleared.
 */
package app.whitebalance.view.adapter;

public interface SelectionListener {

	void select(int position, String label);
}

/*
 * Callback that receives the chosen ratio index and its parsed numerator and denominator.
 */
package app.crop.ratio;

public interface CropRatioListener
{
	public void onRatioSelected(int position, float numerator, float denominator);
}

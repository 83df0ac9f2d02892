/*
 * Holds two crop-window edges as a mutable pair, with no checks.
 */
package app.crop.geometry;

public class EdgePair
{
	public EdgeType first;
	public EdgeType second;
	
	public EdgePair(EdgeType first, EdgeType second)
	{
		this.first = first;
		this.second = second;
	}
}

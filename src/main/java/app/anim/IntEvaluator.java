package app.anim;

/**
 * This evaluator can be used to perform type interpolation between integer values.
 */
public class IntEvaluator implements TypeEvaluator {

    /**
     * Linearly interpolates between the start and end Integer values and truncates the
     * result to an int.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return A linear interpolation between the start and end values, given by
     * the <code>fraction</code> parameter.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        int valueRange = (Integer) endValue - startInt;
        // The cast truncates toward zero: 0 to 5 at 0.5 gives 2, and 0 to -5 gives -2. Non-Integer
        // arguments throw ClassCastException.
        return (int) (startInt + (fraction * valueRange));
    }

}

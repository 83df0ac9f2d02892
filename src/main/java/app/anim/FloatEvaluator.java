package app.anim;

/**
 * This evaluator can be used to perform type interpolation between float values.
 */
public class FloatEvaluator implements TypeEvaluator {

    /**
     * Linearly interpolates between the start and end values, read as floats.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return A linear interpolation between the start and end values, given by
     * the <code>fraction</code> parameter.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        float startFloat = ((Number) startValue).floatValue();
        // For example, fraction 0.25 from 10 to 30 gives 10 + 0.25 * 20 = 15. Any Number is
        // accepted, and fractions outside 0..1 extrapolate.
        return startFloat + fraction * (((Number) endValue).floatValue() - startFloat);
    }

}

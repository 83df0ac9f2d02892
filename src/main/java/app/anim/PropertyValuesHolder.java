package app.anim;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.anim.Keyframe.FloatKeyframe;

/**
 * This class holds the name of a property and the keyframes of the values that property
 * takes on during an animation.
 */
public class PropertyValuesHolder implements Cloneable {

    /**
     * The name of the animated property.
     */
    public String propertyName;

    /**
     * The type of values supported by this property.
     */
    public Class valueType;

    /**
     * The set of keyframes (time/value pairs) that define this animation.
     */
    public KeyframeSet keyframeSet = null;


    /**
     * Type evaluators for the basic primitive/wrapper types
     */
    public static final TypeEvaluator INT_EVALUATOR = new IntEvaluator();
    public static final TypeEvaluator FLOAT_EVALUATOR = new FloatEvaluator();

    static {
        Class[] floatVariants = {
                float.class, Float.class, double.class, int.class, Double.class, Integer.class
        };
        Class[] integerVariants = {
                int.class, Integer.class, float.class, double.class, Float.class, Double.class
        };
        Class[] doubleVariants = {
                double.class, Double.class, float.class, int.class, Float.class, Integer.class
        };
        new HashMap<>();
        new HashMap<>();
    }

    public TypeEvaluator evaluator;

    /**
     * The value that the last call to calculate worked out.
     */
    public Object animatedValue;

    public PropertyValuesHolder(String propertyName, Object converter) {
        new ReentrantReadWriteLock();
        this.propertyName = propertyName;
    }

    /**
     * Constructs and returns a PropertyValuesHolder with a given property name and
     * set of float values.
     *
     * @param propertyName The name of the property being animated.
     * @param values       The values that the named property will animate between.
     * @return PropertyValuesHolder The constructed PropertyValuesHolder object.
     */
    public static PropertyValuesHolder ofFloat(String propertyName, float... values) {
        return new FloatPropertyValuesHolder(propertyName, values);
    }

    /**
     * Set the animated values for this object to this set of floats.
     * If there is only one value, it is used as the end value and the first keyframe
     * gets no value. Otherwise the values are spread evenly over the fractions 0 to 1.
     *
     * @param values One or more values that the animation will animate between.
     */
    public void setFloatValues(float... values) {
        valueType = float.class;
        final int valueCount = values.length;
        // At least two keyframes are always made. An empty values array throws at values[0].
        FloatKeyframe[] keyframes = new FloatKeyframe[Math.max(valueCount, 2)];
        if (valueCount == 1) {
            // With one value, the start keyframe has no value and therefore animates from 0f.
            keyframes[0] = (FloatKeyframe) Keyframe.ofFraction(0f);
            keyframes[1] = new FloatKeyframe(1f, values[0]);
        } else {
            keyframes[0] = (FloatKeyframe) Keyframe.ofFractionValue(0f, values[0]);
            for (int i = 1; i < valueCount; ++i) {
                // Dividing by valueCount - 1 spreads the values evenly: four values land at 0,
                // 1/3, 2/3 and 1.
                keyframes[i] = new FloatKeyframe(((float) i) / (valueCount - 1), values[i]);
            }
        }
        // Replaces any earlier keyframe set.
        keyframeSet = new FloatKeyframeSet(keyframes);
    }

    /**
     * Returns the name of the property.
     *
     * @return String The name of the property being set.
     */
    public String getPropertyName() {
        return propertyName;
    }

    public void calculate(float fraction) {
        animatedValue = keyframeSet.getValue(fraction);

    }

    /**
     * Clones this PropertyValuesHolder.
     */
    @Override
    public PropertyValuesHolder clone() {
        try {
            final PropertyValuesHolder newPVH = (PropertyValuesHolder) super.clone();
            newPVH.propertyName = propertyName;
            // The keyframe set is cloned so the copy animates on its own; a null keyframeSet
            // throws here.
            newPVH.keyframeSet = keyframeSet.clone();
            newPVH.evaluator = evaluator;
            return newPVH;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return propertyName + ": " + keyframeSet.toString();
    }

    public static class FloatPropertyValuesHolder extends PropertyValuesHolder {

        public FloatKeyframeSet keyframes;

        public FloatPropertyValuesHolder(String propertyName, float... values) {
            // The base constructor sets no values; setFloatValues below creates the keyframes.
            super(propertyName, null);
            setFloatValues(values);
        }

        @Override
        public void calculate(float fraction) {
            animatedValue = keyframes.getFloatValue(fraction);
        }

        @Override
        public void setFloatValues(float... values) {
            super.setFloatValues(values);
            // keyframes mirrors keyframeSet so calculate can call getFloatValue without a cast.
            keyframes = (FloatKeyframeSet) keyframeSet;
        }

        @Override
        public FloatPropertyValuesHolder clone() {
            FloatPropertyValuesHolder newPVH = (FloatPropertyValuesHolder) super.clone();
            // Points the subclass field at the cloned set; otherwise it would still reference the
            // original's keyframes.
            newPVH.keyframes = (FloatKeyframeSet) newPVH.keyframeSet;
            return newPVH;
        }
    }

}

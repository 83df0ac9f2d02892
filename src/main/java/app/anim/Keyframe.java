package app.anim;

import android.view.animation.Interpolator;

/**
 * This class holds a time/value pair for an animation. The fraction is the time, between
 * 0 and 1, and the interpolator, if set, is used for the interval that ends at this keyframe.
 */
public abstract class Keyframe implements Cloneable {

    public float fraction;
    /**
     * Applies to the interval that ends at this keyframe; null leaves that interval linear.
     */
    public Interpolator interpolator = null;

    /**
     * Constructs a float Keyframe with a fractional time value and no value.
     *
     * @param fraction The time, expressed as a value between 0 and 1, representing the fraction
     *                 of time elapsed of the overall animation duration.
     */
    public static Keyframe ofFraction(float fraction) {
        // The value stays 0f, so a set built with this keyframe starts from 0.
        return new FloatKeyframe(fraction);
    }

    public static Keyframe ofFractionValue(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static class FloatKeyframe extends Keyframe {
        public float value;

        public FloatKeyframe(float fraction) {
            this.fraction = fraction;
            Class<Float> valueType = float.class;
        }

        public FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
            Class<Float> valueType = float.class;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe kfClone = new FloatKeyframe(this.fraction, this.value);
            // The interpolator object is shared with the clone, not copied.
            kfClone.interpolator = this.interpolator;
            return kfClone;
        }
    }

    @Override
    public abstract Keyframe clone();
}

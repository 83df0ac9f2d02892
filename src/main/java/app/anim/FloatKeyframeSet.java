/*
 * Maps an animation fraction to a float by interpolating between float keyframes. getValue and
 * getFloatValue share one path: with exactly two keyframes it uses cached end values and the set's
 * interpolator. Otherwise it finds the keyframe interval around the fraction, applies that
 * interval's end keyframe interpolator to the overall fraction, and blends the two neighbouring
 * values, either linearly or through the evaluator when one is set. clone copies each keyframe
 * into a fresh set.
 */
package app.anim;

import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.anim.Keyframe.FloatKeyframe;

/**
 * This class holds a collection of FloatKeyframe objects and calculates the animated value
 * for a given <code>fraction</code> value.
 */
public class FloatKeyframeSet extends KeyframeSet {
    /**
     * Filled on the first two-keyframe call and reused afterwards, so later edits to those two
     * keyframes' values are not seen by this set.
     */
    public float firstValue;
    public float lastValue;
    public float deltaValue;
    /**
     * Only reset by building a new set, which clone does, so a cloned set caches its own values
     * again on first use.
     */
    public boolean firstRun = true;

    public FloatKeyframeSet(FloatKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(float fraction) {
        return getFloatValue(fraction);
    }

    @Override
    public FloatKeyframeSet clone() {
        ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = this.keyframes.size();
        FloatKeyframe[] newKeyframes = new FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            // Each keyframe is cloned so that changing a keyframe in the copy leaves this set's
            // keyframes untouched; the new set again takes its interpolator from its last
            // keyframe.
            newKeyframes[i] = (FloatKeyframe) keyframes.get(i).clone();
        }
        FloatKeyframeSet newSet = new FloatKeyframeSet(newKeyframes);
        return newSet;
    }

    /**
     * Gets the animated value for the elapsed fraction of the animation. The fraction is mapped
     * to the keyframe interval it falls in; fractions at or below 0 use the first interval and
     * fractions at or above 1 use the last one. With exactly two keyframes the set's interpolator
     * is used instead of the keyframe's.
     *
     * @param fraction The elapsed fraction of the animation
     * @return The animated float value at the given fraction.
     */
    public float getFloatValue(float fraction) {
        // With two keyframes the fraction is not rescaled to an interval, so keyframe fractions
        // other than 0 and 1 are ignored here.
        if (this.keyframeCount == 2) {
            if (firstRun) {
                firstRun = false;
                firstValue = ((FloatKeyframe) this.keyframes.get(0)).value;
                lastValue = ((FloatKeyframe) this.keyframes.get(1)).value;
                deltaValue = lastValue - firstValue;
            }
            if (this.interpolator != null) {
                fraction = this.interpolator.getInterpolation(fraction);
            }
            if (this.evaluator == null) {
                return firstValue + (fraction * deltaValue);
            } else {
                return ((Number) this.evaluator.evaluate(fraction, firstValue, lastValue)).floatValue();
            }
        }
        // Fractions outside 0 to 1 reuse the first or last interval, which extrapolates; with
        // keyframes 0→0 and 0.5→10, fraction -0.5 gives intervalFraction -1 and value -10. This
        // path needs at least two keyframes.
        if (fraction <= 0f) {
            FloatKeyframe prevKeyframe = (FloatKeyframe) this.keyframes.get(0);
            FloatKeyframe nextKeyframe = (FloatKeyframe) this.keyframes.get(1);
            float prevValue = prevKeyframe.value;
            float nextValue = nextKeyframe.value;
            float prevFraction = prevKeyframe.fraction;
            float nextFraction = nextKeyframe.fraction;
            final Interpolator interpolator = nextKeyframe.interpolator;
            if (interpolator != null) {
                // The interpolator is applied to the overall fraction before it is scaled into the
                // interval.
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (this.evaluator == null) {
                return (nextValue - prevValue) * intervalFraction + prevValue;
            } else {
                return ((Number) this.evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            FloatKeyframe prevKeyframe = (FloatKeyframe) this.keyframes.get(this.keyframeCount - 2);
            FloatKeyframe nextKeyframe = (FloatKeyframe) this.keyframes.get(this.keyframeCount - 1);
            float prevValue = prevKeyframe.value;
            float nextValue = nextKeyframe.value;
            float prevFraction = prevKeyframe.fraction;
            float nextFraction = nextKeyframe.fraction;
            final Interpolator interpolator = nextKeyframe.interpolator;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (this.evaluator == null) {
                return (nextValue - prevValue) * intervalFraction + prevValue;
            } else {
                return ((Number) this.evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        }
        FloatKeyframe prevKeyframe = (FloatKeyframe) this.keyframes.get(0);
        // Scans for the first keyframe whose fraction exceeds the given one. With values 0, 10, 30
        // at fractions 0, 0.5, 1 and fraction 0.75, index 2 matches, intervalFraction is (0.75 -
        // 0.5) / 0.5 = 0.5, and the result is 10 + 20 × 0.5 = 20.
        for (int i = 1; i < this.keyframeCount; ++i) {
            FloatKeyframe nextKeyframe = (FloatKeyframe) this.keyframes.get(i);
            if (fraction < nextKeyframe.fraction) {
                final Interpolator interpolator = nextKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                float intervalFraction = (fraction - prevKeyframe.fraction) /
                        (nextKeyframe.fraction - prevKeyframe.fraction);
                float prevValue = prevKeyframe.value;
                float nextValue = nextKeyframe.value;
                if (this.evaluator == null) {
                    return (nextValue - prevValue) * intervalFraction + prevValue;
                } else {
                    return ((Number) this.evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // Reached only when no keyframe fraction is greater than the given fraction, so the last
        // keyframe's value is held.
        return Float.valueOf(((FloatKeyframe) this.keyframes.get(this.keyframeCount - 1)).value).floatValue();
    }
}

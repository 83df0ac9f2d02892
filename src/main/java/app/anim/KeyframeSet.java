/*
 * Stores an ordered list of keyframes together with their count, the last keyframe and an
 * interpolator taken from that last keyframe when the set is built.
 */
package app.anim;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

public class KeyframeSet {
    public int keyframeCount;
    public ArrayList<Keyframe> keyframes;
    public Keyframe lastKeyframe;
    public Interpolator interpolator;
    public TypeEvaluator evaluator;

    public KeyframeSet(Keyframe... keyframes) {
        this.keyframeCount = keyframes.length;
        this.keyframes = new ArrayList<Keyframe>();
        this.keyframes.addAll(Arrays.asList(keyframes));
        // Fails on an empty array, so at least one keyframe is needed.
        Keyframe keyframe = this.keyframes.get(0);
        lastKeyframe = this.keyframes.get(keyframeCount - 1);
        interpolator = lastKeyframe.interpolator;
    }

    @Override
    public String toString() {
        String returnVal = " ";
        for (int i = 0; i < keyframeCount; ++i) {
            // The cast means toString works only when every keyframe is a FloatKeyframe.
            returnVal += ((Keyframe.FloatKeyframe) keyframes.get(i)).value + "  ";
        }
        return returnVal;
    }

    public Object getValue(float fraction){ throw null;}

    @Override
    public KeyframeSet clone() {
        throw null;
    }

}

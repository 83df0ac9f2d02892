/*
 * Stand-in for org.tensorflow.lite.Tensor (TensorFlow Lite), whose native runtime does not load on a
 * desktop JVM. Only the members the app calls: shape() and numElements().
 */
package org.tensorflow.lite;

public interface Tensor {

    /** The tensor's dimensions, e.g. {1, 224, 224, 3}. */
    int[] shape();

    /** The number of values the tensor holds (the product of its dimensions). */
    int numElements();
}

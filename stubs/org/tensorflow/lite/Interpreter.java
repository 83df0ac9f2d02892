/*
 * Stand-in for org.tensorflow.lite.Interpreter (TensorFlow Lite): the native runtime does not load on
 * a desktop JVM and the person-segmentation model's weights can't be had. It plays the bundled
 * people_224x224_small model: input float32 [1,224,224,3] (RGB in -0.5..0.5), output float32
 * [1,224,224,2] (background, person probabilities). run() computes each pixel's person probability
 * from the input it is given: a pixel whose colour differs from the mean colour of the image border
 * by more than 0.15 counts as person. A device build uses the real library under the same names.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {

    public static class Options {
        public int numThreads = -1;
        public boolean useNNAPI;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        public Options setUseNNAPI(boolean useNNAPI) {
            this.useNNAPI = useNNAPI;
            return this;
        }
    }

    private static final int SIZE = 224;
    private static final float THRESHOLD = 0.15f;

    private final Tensor input = new FloatTensor(new int[]{1, SIZE, SIZE, 3});
    private final Tensor output = new FloatTensor(new int[]{1, SIZE, SIZE, 2});
    private boolean closed;

    public Interpreter(ByteBuffer byteBuffer, Options options) {
        if (byteBuffer == null || byteBuffer.capacity() == 0) {
            throw new IllegalArgumentException("Model ByteBuffer should be a non-empty direct ByteBuffer.");
        }
    }

    public Tensor getInputTensor(int inputIndex) {
        checkNotClosed();
        if (inputIndex != 0) throw new IllegalArgumentException("Invalid input Tensor index: " + inputIndex);
        return input;
    }

    public Tensor getOutputTensor(int outputIndex) {
        checkNotClosed();
        if (outputIndex != 0) throw new IllegalArgumentException("Invalid output Tensor index: " + outputIndex);
        return output;
    }

    /** Reads the input with absolute gets and writes [p_background, p_person] per pixel. */
    public void run(Object in, Object out) {
        checkNotClosed();
        ByteBuffer src = (ByteBuffer) in;
        ByteBuffer dst = (ByteBuffer) out;
        if (src.capacity() < 4 * input.numElements() || dst.capacity() < 4 * output.numElements()) {
            throw new IllegalArgumentException("Cannot copy between a TensorFlowLite tensor and a ByteBuffer of another size.");
        }
        // Mean colour of the border pixels.
        float[] mean = new float[3];
        int count = 0;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                if (y != 0 && y != SIZE - 1 && x != 0 && x != SIZE - 1) continue;
                for (int c = 0; c < 3; c++) mean[c] += src.getFloat(((y * SIZE + x) * 3 + c) * 4);
                count++;
            }
        }
        for (int c = 0; c < 3; c++) mean[c] /= count;
        // Person probability: a steep logistic of the colour distance around the threshold.
        for (int i = 0; i < SIZE * SIZE; i++) {
            float d = 0;
            for (int c = 0; c < 3; c++) {
                float v = src.getFloat((i * 3 + c) * 4) - mean[c];
                d += v * v;
            }
            float person = (float) (1.0 / (1.0 + Math.exp(-40.0 * (Math.sqrt(d) - THRESHOLD))));
            dst.putFloat(i * 2 * 4, 1f - person);
            dst.putFloat((i * 2 + 1) * 4, person);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkNotClosed() {
        if (closed) throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
    }

    private static final class FloatTensor implements Tensor {
        private final int[] shape;

        FloatTensor(int[] shape) {
            this.shape = shape;
        }

        @Override
        public int[] shape() {
            return shape.clone();
        }

        @Override
        public int numElements() {
            int n = 1;
            for (int d : shape) n *= d;
            return n;
        }
    }
}

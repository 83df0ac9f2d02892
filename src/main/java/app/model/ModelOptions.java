/*
 * Image model settings: interpreter flags, a score threshold, and a label filter where null keeps
 * every label.
 */
package app.model;

import java.util.List;

import app.vision.render.Label;

import org.tensorflow.lite.Interpreter;

public class ModelOptions {
    public boolean useGpu = false;
    public boolean useNnApi = false;
    public int numThreads = Runtime.getRuntime().availableProcessors();
    public float threshold = 0.3f;
    public List<Label> labelFilter = null;

    /**
     * Carries only the NNAPI flag and the thread count into the interpreter options.
     */
    public Interpreter.Options toInterpreterOptions() {
        Interpreter.Options options = new Interpreter.Options();
        options.setUseNNAPI(this.useNnApi);
        options.setNumThreads(this.numThreads);

        return options;
    }
}

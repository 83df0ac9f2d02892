package app.model2;

import java.util.List;

import app.core.Label;

public class ModelOptions {
    public boolean useGpu = false;
    public boolean useNnApi = false;
    public int numThreads = Runtime.getRuntime().availableProcessors();
    public float threshold = 0.3f;
    public List<Label> labelFilter = null;

    public f.a.a.c_2.a_2 toInterpreterOptions() {
        f.a.a.c_2.a_2 options = new f.a.a.c_2.a_2();
        options.b = this.useNnApi;
        options.a = this.numThreads;

        return options;
    }
}

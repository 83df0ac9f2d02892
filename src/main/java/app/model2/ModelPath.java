package app.model2;

public class ModelPath {
    public String path;

    public ModelPath(String path) {
        this.path = path;
    }
}

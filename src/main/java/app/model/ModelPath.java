/*
 * Mutable holder for a single model path string.
 */
package app.model;

public class ModelPath {
    public String path;

    public ModelPath(String path) {
        this.path = path;
    }
}

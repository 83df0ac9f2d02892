/*
 * A ModelFile that also carries the labels its output indices map to.
 */
package app.vision.render;

import app.model.ModelFile;

public class ModelSpec extends ModelFile {
    public Label[] labels;
    public ModelSpec(String path, String checksum, int version, Label[] labels) {
        super(path, checksum, version);
        this.labels = labels;
    }
}

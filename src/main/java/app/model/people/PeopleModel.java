/*
 * Describes the bundled people-segmentation model: its asset path, checksum, version 1 and the two
 * labels it outputs.
 */
package app.model.people;

import app.vision.render.Label;
import app.vision.render.ModelSpec;

public class PeopleModel extends ModelSpec {

    /**
     * Index order matters: index 0 is NONE and index 1 is PERSON.
     */
    public static final Label[] LABELS = new Label[] {
            Label.NONE,
            Label.PERSON
    };

    public PeopleModel() {
        super(
                "file:///android_asset/people_224x224_small.tflite",
                "2431314631a54dbf9b7e46e808dabe2a",
                1,
                LABELS);
    }

}

/*
 * Creates an ImageModel predictor with default ModelOptions from an on-device model, which must
 * actually be a ModelSpec.
 */
package app.vision.render;

import app.model.BaseModel;
import app.model.ImageModel;
import app.model.ModelFile;
import app.model.ModelOptions;
import app.model.ModelPath;

public abstract class ModelFactoryBase<Predictor extends BaseModel, Options, OnDeviceModel extends ModelFile, ManagedModel extends ModelPath> {
    public Predictor createPredictor(OnDeviceModel model) {
        ModelOptions modelOptions = new ModelOptions();
        // The cast throws ClassCastException when the model is not a ModelSpec.
        return (Predictor) new ImageModel(
                (ModelSpec) model,
                modelOptions
        );
    }
}

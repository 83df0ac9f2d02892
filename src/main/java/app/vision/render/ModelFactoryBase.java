package app.vision.render;

import app.model2.BaseModel;
import app.model2.ImageModel;
import app.model2.ModelFile;
import app.model2.ModelOptions;
import app.model2.ModelPath;

public abstract class ModelFactoryBase<Predictor extends BaseModel, Options, OnDeviceModel extends ModelFile, ManagedModel extends ModelPath> {
    public Predictor createPredictor(OnDeviceModel model) {
        ModelOptions modelOptions = new ModelOptions();
        // Always builds an ImageModel with default options. The model must be a ModelSpec, or the
        // cast throws.
        return (Predictor) new ImageModel(
                (ModelSpec) model,
                modelOptions
        );
    }
}

package app.model2;

import app.core.ModelFactoryBase;
import app.core.ModelSpec;

public class ModelFactories {

    public static ModelFactory factory = new ModelFactory();

    public static class ModelFactory extends ModelFactoryBase<ImageModel, ModelOptions, ModelSpec, Object> {
    }
}

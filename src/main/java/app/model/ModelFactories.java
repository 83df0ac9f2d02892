/*
 * Exposes one static factory that specialises ModelFactoryBase for ImageModel, ModelOptions,
 * ModelSpec and ModelPath.
 */
package app.model;

import app.vision.render.ModelFactoryBase;
import app.vision.render.ModelSpec;

public class ModelFactories {

    public static ModelFactory factory = new ModelFactory();

    public static class ModelFactory extends ModelFactoryBase<ImageModel, ModelOptions, ModelSpec, ModelPath> {
    }
}

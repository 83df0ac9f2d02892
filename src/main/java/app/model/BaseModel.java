/*
 * Base for TensorFlow Lite models. The constructor flags the model in the "aiData" preferences,
 * makes sure the model store holds a copy that exists on disk and matches the requested target
 * type, then loads that stored copy and builds an Interpreter from its buffer. AppContext.context
 * must be set before any model is created.
 */
package app.model;

import android.content.Context;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import app.vision.render.AppContext;
import app.vision.render.ModelStore;

import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.Tensor;

public abstract class BaseModel<T> {
    public Interpreter interpreter;
    public ModelFile model;

    public BaseModel(ModelFile model, Interpreter.Options options) {
        Context appContext = AppContext.context;

        MsOptional<ModelFile> storedModel = ModelStore.loadModel(appContext, model.name);

        String key = app.util.AppState.modelKey(model.name, model.targetType);
        boolean contains = appContext
                .getSharedPreferences("aiData", Context.MODE_PRIVATE)
                .getBoolean(key, false);

        if (!contains) {
            appContext.getSharedPreferences("aiData", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(app.util.AppState.modelKey(model.name, model.targetType), true)
                    .apply();
        }

        // Saves again when nothing is stored, when the stored file is gone, or when its target
        // type differs.
        if (storedModel.value != null && (!new File(storedModel.value.filePath).exists() || storedModel.value.targetType != model.targetType)) {
            ModelStore.saveModel(appContext, model);
        } else if (storedModel.value == null) {
            ModelStore.saveModel(appContext, model);
        }

        String modelName = model.name;

        // Reading back after saving means a save that left nothing retrievable surfaces as
        // ModelNotLoadedException.
        MsOptional<ModelFile> modelOpt = ModelStore.loadModel(AppContext.context, modelName);
        if (modelOpt.value == null)
            throw new ModelNotLoadedException();

        model = modelOpt.value;

        try {
            this.model = model;
            this.interpreter = new Interpreter(this.model.loadBuffer(), options);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads height from shape index 1 and width from index 2, so shape [1, 192, 256, 3] gives
     * Size(256, 192).
     */
    public Size tensorSize(Tensor tensor) {
        int height = tensor.shape()[1];
        int width = tensor.shape()[2];

        return new Size(width, height);
    }
}

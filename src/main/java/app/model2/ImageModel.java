package app.model2;

import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.core.Label;
import app.core.ModelSpec;

import org.tensorflow.lite.Tensor;

public class ImageModel
        extends BaseModel
        {

    public Label[] labels;
    public Size inputSize;
    public ByteBuffer inputBuffer;
    public Size outputSize;
    public ByteBuffer outputBuffer;
    public int[] pixels;
    public ModelOptions options;

    public ImageModel(ModelSpec model, ModelOptions options) {
        super(model, options.toInterpreterOptions());
        Label[] labels = model.labels;

        List<Label> labelFilter = options.labelFilter;
        if (labelFilter != null) {
            for (int i = 0; i < labels.length; i++) {
                if (!labelFilter.contains(labels[i])) {
                    labels[i] = Label.EMPTY;
                }
            }
        }

        this.labels = labels;

        f.a.a.c_2 interpreter = this.interpreter;
        interpreter.a();

        Tensor inputTensor = interpreter.b.b(0);
        inputSize = tensorSize(inputTensor);

        inputBuffer = ByteBuffer.allocateDirect(4 * inputTensor.c());
        inputBuffer.order(ByteOrder.nativeOrder());

        interpreter.a();
        Tensor outputTensor = interpreter.b.c(0);
        outputSize = inputSize = tensorSize(outputTensor);

        outputBuffer = ByteBuffer.allocateDirect(4 * outputTensor.c());
        outputBuffer.order(ByteOrder.nativeOrder());

        pixels = new int[(inputSize.getHeight()) * inputSize.getWidth()];

        this.options = options;
    }
}

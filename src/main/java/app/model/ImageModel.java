/*
 * TensorFlow Lite image model. After the base class loads the interpreter, the constructor masks
 * out labels missing from the filter and preallocates direct, native-order buffers for the first
 * input and output tensors, plus a pixel array sized to the input. All fields are filled once in
 * the constructor.
 */
package app.model;

import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import app.vision.render.Label;
import app.vision.render.ModelSpec;

import org.tensorflow.lite.Interpreter;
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
        // Cloned so that masking with Label.NONE leaves the spec's own labels array unchanged; a
        // null filter keeps every label.
        Label[] labels = model.labels.clone();

        List<Label> labelFilter = options.labelFilter;
        if (labelFilter != null) {
            for (int i = 0; i < labels.length; i++) {
                if (!labelFilter.contains(labels[i])) {
                    labels[i] = Label.NONE;
                }
            }
        }

        this.labels = labels;

        Interpreter interpreter = this.interpreter;

        Tensor inputTensor = interpreter.getInputTensor(0);
        inputSize = tensorSize(inputTensor);

        // Four bytes per element, so a [1, 224, 224, 3] input tensor gets 602112 bytes.
        inputBuffer = ByteBuffer.allocateDirect(4 * inputTensor.numElements());
        inputBuffer.order(ByteOrder.nativeOrder());

        Tensor outputTensor = interpreter.getOutputTensor(0);
        outputSize = tensorSize(outputTensor);

        outputBuffer = ByteBuffer.allocateDirect(4 * outputTensor.numElements());
        outputBuffer.order(ByteOrder.nativeOrder());

        pixels = new int[(inputSize.getHeight()) * inputSize.getWidth()];

        this.options = options;
    }
}

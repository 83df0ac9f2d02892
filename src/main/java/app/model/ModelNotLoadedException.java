/*
 * Unchecked error that BaseModel throws when the model store returns no model.
 */
package app.model;

public class ModelNotLoadedException extends RuntimeException {

    public ModelNotLoadedException() {
        super("Model is not loaded yet.");
    }
}

/*
 * Saves and loads model metadata as JSON strings in the private "aiData" shared preferences, keyed
 * by model name. For a model named "people", the JSON goes under custom_model_key_people and the
 * version under custom_model_active_version_for_people.
 */
package app.vision.render;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ModelFile;
import app.model.MsOptional;

public class ModelStore {
    private static final String MODEL_KEY_PREFIX = "custom_model_key_";
    private static final String ACTIVE_VERSION_KEY = "custom_model_active_version_for_";

    public static MsOptional<ModelFile> loadModel(Context context, String name) {
        String modelKey = MODEL_KEY_PREFIX + name;
        String serializedModel = context.getSharedPreferences("aiData", Context.MODE_PRIVATE).getString(modelKey, null);
        // Returns the shared empty optional when nothing has been stored under this name.
        if (serializedModel == null) {
            return (MsOptional<ModelFile>) MsOptional.EMPTY;
        }
        try {
            return new MsOptional<>(ModelFile.fromJson(new JSONObject(serializedModel)));
        } catch (JSONException e) {
            // Malformed stored JSON is rethrown unchecked, so callers do not get an empty result
            // for corrupt data.
            throw new RuntimeException(e);
        }
    }

    public static void saveModel(Context context, ModelFile model) {
        try {
            JSONObject o = model.toJson();
            String key = MODEL_KEY_PREFIX + model.name;
            String serialized = o.toString();
            // apply writes to disk in the background, and the JSON and the version are committed
            // as two separate edits.
            context.getSharedPreferences("aiData", Context.MODE_PRIVATE).edit().putString(key, serialized).apply();
            key = ACTIVE_VERSION_KEY + model.name;
            int version = model.version;
            context.getSharedPreferences("aiData", Context.MODE_PRIVATE).edit().putInt(key, version).apply();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}

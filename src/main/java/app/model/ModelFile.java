/*
 * Describes one model file, converts it to and from a JSONObject, and reads its bytes into a
 * direct buffer. The constructor derives name and targetType from the path, while fromJson
 * replaces both with the stored values. loadBuffer chooses the asset manager or a file stream
 * according to targetType.
 */
package app.model;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

import app.vision.render.AppContext;

/**
 * A model file: a bundled asset ({@code file:///android_asset/<name>}, target type 0) or a file
 * on the device (target type 1), stored as JSON by ModelStore.
 */
public class ModelFile {
    public static final String ASSET_PREFIX = "file:///android_asset/";

    public String name;
    public String filePath;
    public String checksum;
    public int version;
    public int targetType;

    public ModelFile(String path, String checksum, int version) {
        this.filePath = path;
        this.checksum = checksum;
        this.version = version;
        this.name = path.substring(path.lastIndexOf('/') + 1);
        this.targetType = path.startsWith(ASSET_PREFIX) ? 0 : 1;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("name", name);
        o.put("filePath", filePath);
        o.put("checksum", checksum);
        o.put("version", version);
        o.put("targetType", targetType);
        return o;
    }

    public static ModelFile fromJson(JSONObject o) throws JSONException {
        ModelFile model = new ModelFile(o.getString("filePath"), o.getString("checksum"), o.getInt("version"));
        model.name = o.getString("name");
        model.targetType = o.getInt("targetType");
        return model;
    }

    /** The file's bytes in a direct, native-order buffer, as the interpreter takes them. */
    public ByteBuffer loadBuffer() throws IOException {
        // Assets are opened by the path with the prefix cut off. AppContext.context must already
        // be set for that branch.
        InputStream in = targetType == 0
                ? AppContext.context.getAssets().open(filePath.substring(ASSET_PREFIX.length()))
                : new FileInputStream(filePath);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        try {
            while ((n = in.read(chunk)) != -1) {
                bytes.write(chunk, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails. A failure to open throws before the try
            // is reached.
            in.close();
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
        buffer.put(bytes.toByteArray());
        // put leaves the position at the end, so rewind sets it back to 0 for the reader.
        buffer.rewind();
        return buffer;
    }
}

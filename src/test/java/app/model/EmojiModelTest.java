/*
 * Robolectric tests for model storage. ModelStore saves and loads ModelFile records by file name.
 * When the factory creates a predictor, it replaces a stored record of another targetType with the
 * requested asset. ModelFile.loadBuffer reads either a bundled asset or a plain file into a direct
 * buffer in native byte order.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.people.PeopleModel;
import app.vision.render.AppContext;
import app.vision.render.ModelStore;

@RunWith(RobolectricTestRunner.class)
public class EmojiModelTest {

    @Test
    public void modelStoreLoadsWhatItSavedAndNothingForAnUnknownName() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing has been saved under this name yet, so the result's value is null.
        assertNull(ModelStore.loadModel(context, "people_224x224_small.tflite").value);
        ModelStore.saveModel(context, new ModelFile("/data/models/people_224x224_small.tflite", "abc", 3));
        ModelFile loaded = ModelStore.loadModel(context, "people_224x224_small.tflite").value;
        assertEquals("/data/models/people_224x224_small.tflite", loaded.filePath);
        assertEquals("abc", loaded.checksum);
        assertEquals(3, loaded.version);
        // The record was built from a path, a checksum and a version only, and it still comes back
        // with targetType 1.
        assertEquals(1, loaded.targetType);
    }

    @Test
    public void aStoredModelOfAnotherTargetTypeGivesWayToTheRequestedAsset() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        File file = new File(Files.createTempDirectory("models").toFile(), "people_224x224_small.tflite");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Stores a record pointing at a real three-byte file under the same name the PeopleModel
        // asset uses.
        ModelStore.saveModel(AppContext.context, new ModelFile(file.getPath(), "", 1));
        ImageModel model = ModelFactories.factory.createPredictor(new PeopleModel());
        // Both the predictor's model and the stored record end up with targetType 0, so the record
        // saved above has been replaced.
        assertEquals(0, model.model.targetType);
        assertEquals(0, ModelStore.loadModel(AppContext.context, "people_224x224_small.tflite").value.targetType);
    }

    @Test
    public void loadBufferReadsTheAssetOrTheFileIntoADirectNativeOrderBuffer() throws Exception {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Read straight from the source tree, so the test must run with the module directory as
        // its working directory.
        byte[] asset = Files.readAllBytes(new File("src/main/assets/people_224x224_small.tflite").toPath());
        ByteBuffer buffer = new ModelFile("file:///android_asset/people_224x224_small.tflite", "", 1).loadBuffer();
        assertTrue(buffer.isDirect());
        assertEquals(ByteOrder.nativeOrder(), buffer.order());
        byte[] read = new byte[buffer.remaining()];
        buffer.get(read);
        assertArrayEquals(asset, read);
        File file = File.createTempFile("model", ".tflite");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        buffer = new ModelFile(file.getPath(), "", 1).loadBuffer();
        assertEquals(3, buffer.remaining());
        // get(2) is an absolute read: it returns the third byte written above, 3, without moving
        // the position.
        assertEquals(3, buffer.get(2));
    }
}

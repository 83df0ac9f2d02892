/*
 * Holds the app context in a static field and compiles GLES 2.0 shaders, returning 0 and logging
 * the info log when compilation fails.
 */
package app.vision.render;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

public class AppContext {

    /**
     * Must be set before ImageOps is first used, because its constructor passes this to
     * RenderScript.create.
     */
    public static Context context;

    public static int compileShader(final String shaderCode, int type) {
        int[] compileStatus = new int[1];

        // All GLES20 calls here need a current GL context on the calling thread.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        if (compileStatus[0] == 0) {
            Log.d("Load Shader Failed", "Compilation\n" + GLES20.glGetShaderInfoLog(shader));
            // The failed shader is deleted so that callers only ever get a usable handle or 0.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}

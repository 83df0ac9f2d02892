package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

public class BackListener extends b.l.a_2 {
    public Context context;
    public boolean enabled;
    public Bitmap mask;
    /**
     * Only the context is set here; it starts disabled and with no mask.
     */
    public BackListener(Context context){
        this.context = context;
    }
}

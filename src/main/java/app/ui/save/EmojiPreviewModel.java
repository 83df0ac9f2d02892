package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

public class EmojiPreviewModel extends b.l.a_2 {
    public Context context;
    /**
     * Starting values are alpha 50, size 100 and blur 50. The fields are public and can be changed
     * directly.
     */
    public int alpha = 50;
    public int size = 100;
    public int blur = 50;
    public Bitmap bitmap;
    public EmojiPreviewModel(Context context){
        this.context = context;
    }
}

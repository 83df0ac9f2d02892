package app.ui.save;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class EmojiPreviewModel extends BaseObservable {
    public Context context;
    /**
     * Starting values are size 50, opacity 100 and hardness 50. The fields are public and can be changed
     * directly.
     */
    public int size = 50;
    public int opacity = 100;
    public int hardness = 50;
    public Bitmap bitmap;
    public EmojiPreviewModel(Context context){
        this.context = context;
    }
}

package app.editor.draw.color;

import android.graphics.Color;
import android.view.View;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ColorAdapter colorAdapter, int i) {
        this.adapter = colorAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ColorAdapter colorAdapter = this.adapter;
        int i = this.position;
        colorAdapter.selectedIndex = i;
        ColorAdapter.ColorListener colorListener = colorAdapter.listener;

        colorListener.setColor(Color.parseColor(colorAdapter.colors[(colorAdapter.colors.length - 1) - i]));

        colorAdapter.notifyDataSetChanged();
    }
}

package app.ui.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener
{
    public final OnToolSelectedListener handler;
    public final int index;

    public IndexClickListener(OnToolSelectedListener handler, int index)
    {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        handler.handleCallback(index, view);
    }

    // The binding that owns the clicked views and handles their clicks by index.
    public interface OnToolSelectedListener
    {
        void handleCallback(int sourceId, View view);
    }
}

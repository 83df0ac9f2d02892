package app.ui.click;

import android.view.View;

import app.editor.binding.DrawToolBinding;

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
        ((DrawToolBinding) this.handler).handleCallback(index, view);
    }

    // Marker for callback owners; the owner is the binding that handles the click.
    public interface OnToolSelectedListener
    {
    }
}

/*
 * Shrinks the border frame as the seek bar moves and shows the border size as a percentage.
 */
package app.editor;

import android.widget.SeekBar;

public class ScaleSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final  BlurEditorView editor;
    public ScaleSeekListener(BlurEditorView editor)
    {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Progress p scales both axes by 1 - p/100 and labels 2p%; e.g. 25 gives scale 0.75 and
        // 50%.
        editor.binding.clBorderParent.setScaleX(1.0f - progress * 1.0f / 100 * 1.0f);
        editor.binding.clBorderParent.setScaleY(1.0f - progress * 1.0f / 100 * 1.0f);
        editor.binding.borderPercentText.setText((progress*2)+"%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}

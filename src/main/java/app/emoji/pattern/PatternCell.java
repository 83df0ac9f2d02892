package app.emoji.pattern;

/**
 * Six multipliers that PatternView scales by its spacing unit; PatternView reads the fields in a
 * way their names do not suggest.
 */
public class PatternCell {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float stepX;
    public float stepY;

    /**
     * getPatternEmoji reads these as icon size, x offset of odd rows, x offset of even rows, y of
     * the first row, horizontal step and vertical step.
     */
    public PatternCell(float startX,float startY,float endX,float endY,float stepX,float stepY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.stepX = stepX;
        this.stepY = stepY;
    }
}

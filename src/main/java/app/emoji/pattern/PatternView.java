/*
 * Builds a background bitmap by tiling emoji images in one of six hard-coded patterns. The
 * constructor decodes two default drawables and fills a PatternSet. setSize must give nonzero
 * dimensions before getPatternEmoji or nextPattern, since Bitmap.createBitmap rejects a zero width
 * or height. getPatternEmoji turns each cell of the current pattern into square rects and draws a
 * randomly chosen emoji into each one. nextPattern first advances patternIndex cyclically, and
 * setEmojis replaces the emoji pool used by later draws.
 */
package app.emoji.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.zalmera.emojibackground.R;

import java.util.ArrayList;
import java.util.Random;

public class PatternView extends View {

    public Context context;
    public ArrayList<Bitmap> emojiBitmaps;
    public PatternSet patterns;
    public int width;
    public int height;
    /**
     * Indexes patterns.patterns; it stays within 0 to 5 because nextPattern wraps it.
     */
    public int patternIndex = 0;
    /**
     * Rebuilt from scratch on every getPatternEmoji call.
     */
    public ArrayList<Rect> rects;

    public PatternView(Context context) {
        super(context);
        this.context = context;
        emojiBitmaps = new ArrayList<>();
        // These two drawables are the emoji pool until setEmojis replaces it.
        emojiBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.emoji_a_1));
        emojiBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.emoji_a_2));


        patterns = new PatternSet();
        ArrayList<PatternCell> cells0;
        cells0 = new ArrayList<>();
        cells0.add(new PatternCell(1f, 0.500f, 1f, 0.863f, 1.745f, 1.636f));
        cells0.add(new PatternCell(0.600f, 1.4f, 0f, 0.200f, 1.745f, 1.69f));
        cells0.add(new PatternCell(0.490f, 1.327f, 0.054f, 1.145f, 1.781f, 1.635f));
        cells0.add(new PatternCell(0.363500f, 0.618000f, 0.745f, 0f, 1.745f, 1.617f));
        patterns.patterns.add(cells0);

        ArrayList<PatternCell> cells1;
        cells1 = new ArrayList<>();
        cells1.add(new PatternCell(1f, 0f, 0.593f, 0f, 1.093f, 1f));
        patterns.patterns.add(cells1);

        ArrayList<PatternCell> cells2;
        cells2 = new ArrayList<>();
        cells2.add(new PatternCell(0.500f, 0f, 0.343f, 0f, 0.686f, 0.500f));
        patterns.patterns.add(cells2);

        ArrayList<PatternCell> cells3;
        cells3 = new ArrayList<>();
        cells3.add(new PatternCell(1f, 0.9375f, 0.9375f, 0f, 2f, 2f));
        cells3.add(new PatternCell(1f, 0.148f, 0.148f, 1.312f, 2f, 2f));
        cells3.add(new PatternCell(0.156f, 0.210f, 0.210f, 0.078f, 2f, 2f));
        cells3.add(new PatternCell(0.156f, 1.406f, 1.406f, 0.492f, 2f, 2f));
        cells3.add(new PatternCell(0.156f, 1.671f, 1.671f, 0.828f, 2f, 2f));
        cells3.add(new PatternCell(0.156f, 0.789f, 0.789f, 1.375f, 2f, 2f));
        cells3.add(new PatternCell(0.343f, 0.515f, 0.515f, 0.625f, 2f, 2f));
        cells3.add(new PatternCell(0.343f, 1.445f, 1.445f, 1.484f, 2f, 2f));
        // A negative value such as -0.093 puts the first row's centre above the top edge, so those
        // icons are clipped there.
        cells3.add(new PatternCell(0.343f, 1.734f, 1.734f, -0.093f, 2f, 2f));
        cells3.add(new PatternCell(0.609f, -0.125f, -0.125f, 0.390f, 2f, 2f));
        cells3.add(new PatternCell(0.765f, 1.140f, 1.140f, 1f, 2f, 2f));
        patterns.patterns.add(cells3);

        ArrayList<PatternCell> cells4;
        cells4 = new ArrayList<>();
        cells4.add(new PatternCell(1f, 0f, 0f, 0f, 1.522f, 1.522f));
        cells4.add(new PatternCell(0.716f, 0.600f, 0.600f, 0.895f, 1.522f, 1.522f));
        patterns.patterns.add(cells4);

        ArrayList<PatternCell> cells5;
        cells5 = new ArrayList<>();
        cells5.add(new PatternCell(0.750f, 0.5f, 0.5f, 0.5f, 1f, 1f));
        cells5.add(new PatternCell(0.6f, 0f, 0f, 0f, 1f, 1f));
        patterns.patterns.add(cells5);
    }

    public Bitmap nextPattern() {
        // Wraps after the last pattern: with six patterns, index 5 goes back to 0.
        patternIndex += 1;
        if (patternIndex >= patterns.patterns.size()) {
            patternIndex = 0;
        }
        return getPatternEmoji();
    }

    public Bitmap getPatternEmoji() {
        Random ran = new Random();
        rects = new ArrayList<>();
        double matrixArea = 0.010625;
        double backgroundArea = Math.pow(height, 2) + Math.pow(width, 2);
        // The spacing unit scales with the view diagonal: for 1080x1920 the sum of squares is
        // 4852800, times 0.010625 gives 51561, and the square root truncates to 227 px.
        int space = (int) Math.sqrt(backgroundArea * matrixArea);
        ArrayList<PatternCell> cells = patterns.patterns.get(patternIndex);
        for (int i = 0; i < cells.size(); i++) {
            // Example with the first cell of the last pattern and space 227: icon size is 170.25,
            // x and y offsets are 113.5 and the steps are 227.
            float iconSize = cells.get(i).startX * space;
            float startX1 = cells.get(i).startY * space;
            float startX2 = cells.get(i).endX * space;
            float stepX = cells.get(i).stepX * space;
            float stepY = cells.get(i).stepY * space;
            float setPoint = cells.get(i).endY * space;
            // currentLine toggles 1, 2, 1, ... so each new row picks the other x offset.
            int currentLine = 0;

            // rows alternate between the two start offsets
            while (setPoint < height) {
                currentLine += 1;
                if (currentLine > 2) {
                    currentLine = 1;
                }
                float x;
                if (currentLine == 1) {
                    x = startX1;
                } else {
                    x = startX2;
                }
                // A row whose offset is already past the width gets no icons but must still move
                // down, or the outer loop would never end.
                if (x >= width) {
                    setPoint += stepY;
                }
                // setPoint only advances once x crosses the width, so each pass of this loop fills
                // exactly one row.
                while (x < width) {
                    Rect rect = new Rect((int) (x - (iconSize / 2)), (int) (setPoint - (iconSize / 2)), (int) (x + (iconSize / 2)), (int) (setPoint + (iconSize / 2)));
                    rects.add(rect);
                    x += stepX;
                    if (x >= width) {
                        // Adds one more rect past the right edge, so an icon straddling that edge
                        // is still drawn. With width 1080 and the example above, centres 113.5 to
                        // 1021.5 give five rects and 1248.5 adds a sixth, six per row.
                        Rect rect2 = new Rect((int) (x - (iconSize / 2)), (int) (setPoint - (iconSize / 2)), (int) (x + (iconSize / 2)), (int) (setPoint + (iconSize / 2)));
                        rects.add(rect2);
                        setPoint += stepY;
                        // one more row past the bottom edge
                        if (setPoint > height) {
                            // When the next row would start below the bottom edge, it is drawn
                            // here with the other offset so icons overlapping the bottom are
                            // covered; the outer loop then ends because setPoint exceeds height.
                            currentLine += 1;
                            if (currentLine > 2) {
                                currentLine = 1;
                            }
                            if (currentLine == 1) {
                                x = startX1;
                            } else {
                                x = startX2;
                            }
                            while (x < width) {
                                Rect rect1 = new Rect((int) (x - (iconSize / 2)), (int) (setPoint - (iconSize / 2)), (int) (x + (iconSize / 2)), (int) (setPoint + (iconSize / 2)));
                                rects.add(rect1);
                                x += stepX;
                                if (x >= width) {
                                    Rect rect3 = new Rect((int) (x - (iconSize / 2)), (int) (setPoint - (iconSize / 2)), (int) (x + (iconSize / 2)), (int) (setPoint + (iconSize / 2)));
                                    rects.add(rect3);
                                }
                            }
                        }
                    }
                }
            }
        }

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int index;
        // The bitmap is always the stored view size, so a changed size takes effect only on the
        // next call.
        Bitmap patternImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mainCanvas = new Canvas(patternImage);
        for (int i = 0; i < rects.size(); i++) {
            // Each rect independently picks one bitmap from the pool, so repeated calls give
            // different arrangements; an empty pool makes nextInt throw once any rect exists.
            index = ran.nextInt(emojiBitmaps.size());
            // A null source rect scales the whole emoji into the target square, and
            // FILTER_BITMAP_FLAG smooths that scaling.
            mainCanvas.drawBitmap(emojiBitmaps.get(index), null, rects.get(i), paint);
        }
        return patternImage;
    }

    /**
     * Only stores the size; nothing is recomputed until getPatternEmoji runs.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setEmojis(int[] imageResources) {
        // Clears the old pool first, so an empty array leaves no emojis to draw; decoding runs on
        // the calling thread.
        emojiBitmaps.clear();
        for (int i = 0; i < imageResources.length; i++) {
            emojiBitmaps.add(BitmapFactory.decodeResource(context.getResources(), imageResources[i]));
        }

    }
}

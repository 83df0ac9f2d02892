/*
 * Robolectric test: a PatternView sized 400x300 must return a pattern bitmap of exactly that size.
 * It counts exact matches of two colours over all 120000 pixels. Each colour must cover more than
 * 1000 pixels, and together they must cover less than half the canvas.
 */
package app.emoji.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternViewTest {

    @Test
    public void drawsBothEmojisOfTheDefaultSetOverTheCanvas() {
        PatternView view = new PatternView(RuntimeEnvironment.getApplication());
        view.setSize(400, 300);
        Bitmap pattern = view.getPatternEmoji();
        assertEquals(400, pattern.getWidth());
        assertEquals(300, pattern.getHeight());
        int first = 0, second = 0;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                int pixel = pattern.getPixel(x, y);
                // Only exact ARGB matches count, so anti-aliased edge pixels are left out of both
                // totals.
                first += pixel == Color.rgb(0xFF, 0xD2, 0x3C) ? 1 : 0;
                second += pixel == Color.rgb(0xE8, 0x45, 0x7A) ? 1 : 0;
            }
        }
        assertTrue("emoji_a_1 drawn", first > 1000);
        assertTrue("emoji_a_2 drawn", second > 1000);
        // 400 * 300 / 2 is 60000, so at least half of the pixels must be neither colour.
        assertTrue("gaps between the emojis stay clear", first + second < 400 * 300 / 2);
    }
}

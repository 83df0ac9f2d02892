/*
 * Tests the emoji-background screen under Robolectric: the fitted canvas, the blurred background,
 * the cut-out, the emoji pattern and its layouts, the option panels, the eraser round trip, the
 * hand-off to the editor and leaving. The photo enters through the static AppState.photo before
 * the activity is built. Results are read back from AppState.personMask and from
 * EditorState.sourceBitmap and targetActivity. Because the cut-out finishes while the test thread
 * sleeps, open() alternates idling the main looper with real sleeps until the progress overlay
 * hides. The pattern check runs nextPattern on its own thread with a timeout.
 */
package com.zalmera.emojibackground.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.editor.EditorPage;
import com.zalmera.emojibackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.emoji.pattern.PatternView;
import app.lib.photo.editor.common.state.EditorState;
import app.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class EmojiBgActivityTest {

    /** A 300x400 white photo with a black 100x200 figure at (100,100). */
    private static Bitmap photo() {
        // The figure spans x 100 to 200 and y 100 to 300, so (150, 200) lies inside it, while (50,
        // 50) and (250, 350) lie on the white background.
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(100, 100, 200, 300, paint);
        return photo;
    }

    /**
     * Kept so a test can drive lifecycle steps such as pause and resume after open().
     */
    private ActivityController<EmojiBgActivity> controller;

    /** Opens the screen as HomeActivity does and waits until the cut-out is shown. */
    private EmojiBgActivity open() throws InterruptedException {
        AppState.photo = photo();
        controller = Robolectric.buildActivity(EmojiBgActivity.class).setup();
        EmojiBgActivity activity = controller.get();
        // At most 600 rounds of 20 ms, about 12 seconds, stopping as soon as the overlay is no
        // longer visible; the assertion after the loop turns a timeout into a clear failure.
        for (int i = 0; i < 600 && activity.binding.clProgress.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.INVISIBLE, activity.binding.clProgress.getVisibility());
        return activity;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a missing listener
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openFitsTheCanvasToThePhotoAndBlursTheBackgroundUnderThePattern() throws Exception {
        EmojiBgActivity activity = open();
        View canvas = activity.binding.rlParent;
        View free = (View) canvas.getParent();
        assertTrue(canvas.getWidth() <= free.getWidth() && canvas.getHeight() <= free.getHeight());
        // The canvas must fit inside its parent and touch at least one of its sides.
        assertTrue(canvas.getWidth() == free.getWidth() || canvas.getHeight() == free.getHeight());
        assertEquals(300f / 400f, canvas.getWidth() / (float) canvas.getHeight(), 0.01f);
        assertTrue(shown(activity.binding.imgOriginal).sameAs(AppState.photo));
        Bitmap blurred = shown(activity.binding.imgUser);
        // The figure's left edge is at a third of the width (100 of 300). Two pixels inside must
        // not be pure black and three outside not pure white, so the blur crosses the edge both
        // ways.
        int edgeX = blurred.getWidth() / 3, midY = blurred.getHeight() / 2;
        assertNotEquals(Color.BLACK, blurred.getPixel(edgeX + 2, midY));
        assertNotEquals(Color.WHITE, blurred.getPixel(edgeX - 3, midY));
        Bitmap pattern = shown(activity.binding.imgEmoji);
        assertEquals(canvas.getWidth(), pattern.getWidth());
        assertEquals(View.VISIBLE, activity.binding.imgEmoji.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.imgUser.getVisibility());
        // After pause and resume the ad container must stay empty.
        controller.pause().resume();
        assertEquals(0, activity.binding.adView.getChildCount());
    }

    @Test
    public void canvasIsFittedWhenTheFirstFrameComesAfterTheBackgroundStep() throws Exception {
        ShadowChoreographer.setPaused(true); // frames wait for the clock, so the background step ends first
        AppState.photo = photo();
        EmojiBgActivity activity = Robolectric.buildActivity(EmojiBgActivity.class).setup().get();
        // Real time for the background step to end, then idle() runs what it posted, and the
        // one-second clock step lets the paused frames run.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup.LayoutParams canvas = activity.binding.rlParent.getLayoutParams();
        assertEquals(300f / 400f, canvas.width / (float) canvas.height, 0.01f);
    }

    @Test
    public void cutOutIsOpaqueOnTheFigureAndClearOnTheBackground() throws Exception {
        EmojiBgActivity activity = open();
        Bitmap cut = shown(activity.binding.imgFocusUser);
        assertEquals(300, cut.getWidth());
        assertEquals(400, cut.getHeight());
        assertEquals(Color.BLACK, cut.getPixel(150, 200));
        assertEquals(0, Color.alpha(cut.getPixel(50, 50)));
        assertEquals(0, Color.alpha(cut.getPixel(250, 350)));
        // The stored person mask must equal the shown cut-out pixel for pixel.
        assertTrue(AppState.personMask.sameAs(cut));
    }

    @Test
    public void tabHighlightsItselfAndShowsItsCategoryInTheStrip() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.imgEmojiTool);
        click(activity.binding.tvAnimals);
        // The shadow's resource id shows which drawable a background was created from.
        assertEquals(R.drawable.text_curve_corner_hover, shadowOf(activity.binding.tvAnimals.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.text_curve_corner, shadowOf(activity.binding.tvEmoji.getBackground()).getCreatedFromResId());
        assertSame(activity.animalAdapter, activity.binding.rvEmoji.getAdapter());
        // The first view inside the strip's first row is its thumbnail image.
        ImageView thumb = (ImageView) ((android.view.ViewGroup) activity.binding.rvEmoji.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.animal_t1, shadowOf(thumb.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void thumbnailRedrawsThePatternWithItsSet() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.imgEmojiTool);
        click(activity.binding.rvEmoji.getChildAt(1));
        Bitmap pattern = shown(activity.binding.imgEmoji);
        // Each emoji's centre pixel serves as its signature: after choosing the second set, no
        // pattern pixel may match the first set's colour and more than 100 must match the new one.
        int before = centre(R.drawable.emoji_a_1), after = centre(R.drawable.emoji_b_1);
        int old = 0, now = 0;
        for (int y = 0; y < pattern.getHeight(); y++) {
            for (int x = 0; x < pattern.getWidth(); x++) {
                old += pattern.getPixel(x, y) == before ? 1 : 0;
                now += pattern.getPixel(x, y) == after ? 1 : 0;
            }
        }
        assertEquals(0, old);
        assertTrue(now > 100);
    }

    private static int centre(int drawable) {
        Bitmap emoji = BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), drawable);
        return emoji.getPixel(emoji.getWidth() / 2, emoji.getHeight() / 2);
    }

    @Test
    public void refreshCyclesThroughTheSixLayouts() throws Exception {
        EmojiBgActivity activity = open();
        activity.onEmojiSelected(new int[]{R.drawable.heart_j_1});
        Bitmap first = shown(activity.binding.imgEmoji);
        click(activity.binding.imgRefresh);
        assertFalse(shown(activity.binding.imgEmoji).sameAs(first));
        // Five more clicks make six in all and must bring back the first layout.
        for (int i = 0; i < 5; i++) click(activity.binding.imgRefresh);
        assertTrue(shown(activity.binding.imgEmoji).sameAs(first));
    }

    @Test
    public void panelsOpenOneAtATimeAndTheirSlidersSetTheLayersAlpha() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.tvEmojiTool);
        assertEquals(View.VISIBLE, activity.binding.clEmojiOptions.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.imgClosePanel.getVisibility());
        assertNotNull(activity.binding.imgEmojiTool.getColorFilter());
        // Opening another panel closes the open one and moves the icon highlight to it.
        click(activity.binding.tvEraseMode);
        assertEquals(View.INVISIBLE, activity.binding.clEmojiOptions.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.imgClosePanel.getVisibility());
        assertNull(activity.binding.imgEmojiTool.getColorFilter());
        assertNotNull(activity.binding.imgEraseMode.getColorFilter());
        assertEquals(View.VISIBLE, activity.binding.clEraseModeOptions.getVisibility());
        activity.binding.seekBarOpacity.setProgress(40);
        assertEquals("40", activity.binding.tvProgressOpacity.getText().toString());
        // Progress maps to alpha over 100, so 40 gives 0.4 and 25 gives 0.25.
        assertEquals(0.4f, activity.binding.imgEmoji.getAlpha(), 0.001f);
        click(activity.binding.imgBlur);
        assertEquals(View.INVISIBLE, activity.binding.clEraseModeOptions.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.clBlurOptions.getVisibility());
        activity.binding.seekBarBlur.setProgress(25);
        assertEquals("25", activity.binding.tvProgressBlur.getText().toString());
        assertEquals(0.25f, activity.binding.imgUser.getAlpha(), 0.001f);
    }

    @Test
    public void focusOpensTheEraserAndRecomposesTheCutOutFromTheRefinedMask() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.tvErase);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        Bitmap mask = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        // A default Paint is opaque black, so the new mask covers the left half, x 0 to 150.
        new Canvas(mask).drawRect(0, 0, 150, 400, new Paint());
        AppState.personMask = mask;
        // On RESULT_OK the cut-out is rebuilt from the photo where the mask is opaque: white at
        // (50, 50), the figure at (120, 200), and clear at (170, 200) outside the mask.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        Bitmap cut = shown(activity.binding.imgFocusUser);
        assertEquals(Color.WHITE, cut.getPixel(50, 50));
        assertEquals(Color.BLACK, cut.getPixel(120, 200));
        assertEquals(0, Color.alpha(cut.getPixel(170, 200)));
    }

    @Test
    public void doneHandsTheCompositionToTheEditorAndItsHomeResultClosesTheScreen() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.imgSave);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorPage.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(499, started.requestCode);
        // The editor is told to open SaveActivity when its own Done is pressed.
        assertSame(SaveActivity.class, EditorState.targetActivity);
        Bitmap composed = EditorState.sourceBitmap;
        View canvas = activity.binding.rlParent;
        assertEquals(canvas.getWidth(), composed.getWidth());
        assertEquals(canvas.getHeight(), composed.getHeight());
        // The composition is canvas-sized, and its centre falls on the figure, whose centre (150,
        // 200) is the photo's.
        assertEquals(Color.BLACK, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2));
        // Any result from the editor, here 999, closes this screen.
        shadowOf(activity).receiveResult(started.intent, 999, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelElseAsksBeforeLeaving() throws Exception {
        EmojiBgActivity activity = open();
        click(activity.binding.imgEmojiTool);
        click(activity.binding.imgClosePanel);
        assertEquals(View.INVISIBLE, activity.binding.clEmojiOptions.getVisibility());
        // Closing a panel shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(activity.binding.imgBack);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative answer keeps the screen open; the positive one after the system back closes
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void computeFitSizeFillsOneSideAndKeepsTheRatio() throws Exception {
        EmojiBgActivity activity = open();
        // The last two values are fitted into the first two, keeping their ratio: 600x800 into
        // 300x1000 scales by min(0.5, 1.25) to 300x400; 200x100 into 500x1000 by 2.5 to 500x250;
        // 300x400 into 1000x200 by 0.5 to 150x200.
        assertArrayEquals(new int[]{300, 400}, activity.computeFitSize(300, 1000, 600, 800));
        assertArrayEquals(new int[]{500, 250}, activity.computeFitSize(500, 1000, 200, 100));
        assertArrayEquals(new int[]{150, 200}, activity.computeFitSize(1000, 200, 300, 400));
    }

    @Test
    public void patternEndsAndFillsTheCanvasForSizesThatUsedToHang() throws Exception {
        PatternView view = new PatternView(org.robolectric.RuntimeEnvironment.getApplication());
        int[][] sizes = {{200, 333}, {200, 1110}, {100, 2000}};
        for (int[] size : sizes) {
            view.setSize(size[0], size[1]);
            // Starts from layout index 5, and each of the six calls draws one layout.
            view.patternIndex = 5;
            for (int layout = 0; layout < 6; layout++) {
                Bitmap[] drawn = new Bitmap[1];
                Thread thread = new Thread(() -> drawn[0] = view.nextPattern());
                // A daemon thread lets the test fail after the 10-second join instead of keeping
                // the JVM alive if a draw never returns.
                thread.setDaemon(true);
                thread.start();
                thread.join(10000);
                assertNotNull(size[0] + "x" + size[1] + " layout " + layout + " ends", drawn[0]);
                Bitmap pattern = drawn[0];
                int[] lower = new int[size[0] * (size[1] / 2)];
                // Reads the bottom height/2 rows; for 200x333 that is 166 rows starting at row
                // 167. At least one pixel there must be non-transparent.
                pattern.getPixels(lower, 0, size[0], 0, size[1] - size[1] / 2, size[0], size[1] / 2);
                boolean filled = false;
                for (int pixel : lower) filled |= Color.alpha(pixel) != 0;
                assertTrue(size[0] + "x" + size[1] + " layout " + layout, filled);
            }
        }
    }
}

/*
 * Robolectric tests for the splash, sticker, text, vignette, white balance and draw tools of
 * EditorPage. Each test seeds a fixed 200x300 picture, opens the page, taps one tool, and drives
 * the panel with synthetic touches and clicks. It then checks pixels of the panel's capture, or of
 * page.currentBitmap after Apply. idle and tap come from EditorPageTest, and waitUntil polls for
 * work that finishes outside the main looper.
 */
package com.zalmera.editor;

import static com.zalmera.editor.EditorPageTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.editor.draw.DrawPanel;
import app.lib.photo.editor.common.state.EditorState;
import app.sticker.editor.StickerEditorView;
import app.sticker.view.StickerPanel;
import app.ui.splash.SplashPanel;
import com.zalmera.editor.tools.splash.custom.SplashView;
import app.whitebalance.view.WhiteBalanceView;
import editor.vignette.VignettePanel;

import com.flask.colorpicker.ColorPickerView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.zalmera.editor.tools.draw.view.DrawView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorMoreToolsTest {

    /**
     * Positions in the page's tool list that tap selects; backOnEachPanelOffersToDiscardIt loops
     * from SPLASH to DRAW, so these values must stay consecutive.
     */
    static final int SPLASH = 7, STICKER = 8, TEXT = 9, VIGNETTE = 10, WB = 11, DRAW = 12;

    // Left half red, right half blue, 200x300
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(40, 60, 200));
        Paint p = new Paint();
        p.setColor(Color.rgb(200, 60, 40));
        // The right edge is exclusive: columns 0..99 are red and 100..199 blue, which is why the
        // tests sample x=50 for red and x=150 for blue.
        c.drawRect(0, 0, 100, 300, p);
        return b;
    }

    // EditorPage as Done opens it, with the given tool's panel open
    static EditorPage open(int tool) {
        // Set before the activity is built, so the page starts on this picture.
        EditorState.sourceBitmap = picture();
        // setup() runs the activity through create, start and resume.
        EditorPage page = Robolectric.buildActivity(EditorPage.class).setup().get();
        idle();
        EditorPageTest.tap(page.binding.rvTools, tool);
        // Runs main-looper tasks posted with delays of up to 400 ms, so the panel is in place when
        // the test reads panelContainer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return page;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, and the metaState is 0; recycle returns the event
        // to the pool after dispatch.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // A one-finger stroke in view coordinates
    static void stroke(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // Ten moves of one tenth each; a stroke from (20,100) to (180,100) passes x = 36, 52, up
        // to 180.
        for (int i = 1; i <= 10; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(v, MotionEvent.ACTION_UP, x1, y1);
        idle();
    }

    // A stroke between two points of the picture, through the view's picture matrix
    static void strokeOnPicture(View v, Matrix m, float x0, float y0, float x1, float y1) {
        float[] p = {x0, y0, x1, y1};
        // mapPoints overwrites p in place, turning picture pixels into view coordinates, so a
        // stroke hits the same picture pixels whatever the view's zoom or offset.
        m.mapPoints(p);
        stroke(v, p[0], p[1], p[2], p[3]);
    }

    static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds, idling the looper each round; the final
        // assert fails the test if the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first: v itself is checked first, then its children in order; the first match
        // wins, and null comes back when nothing matches.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The view is laid out narrower, as a rotation or a split screen does
    static void resize(View v) {
        // Only the right edge moves in, by 40 px; layout skips measuring. The splash and draw
        // tests still expect a 200x300 result afterwards.
        v.layout(v.getLeft(), v.getTop(), v.getRight() - 40, v.getBottom());
    }

    static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    static int count(Bitmap b, int color, int tolerance) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // The tolerance applies to each channel and is inclusive: 0xFF424242 with
                // tolerance 8 matches channels from 58 to 74.
                if (Math.abs(Color.red(c) - Color.red(color)) <= tolerance && Math.abs(Color.green(c) - Color.green(color)) <= tolerance
                        && Math.abs(Color.blue(c) - Color.blue(color)) <= tolerance) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void splashPaintsColourBackAndRecoloursTheBrush() throws Exception {
        EditorPage page = open(SPLASH);
        SplashPanel panel = (SplashPanel) page.binding.panelContainer.getChildAt(0);
        // Before any stroke, the splash view shows the picture in grey.
        assertTrue(grey(panel.captureBitmap().getPixel(50, 100)));

        // A stroke in the starting mode brings the original colour back along row 100.
        strokeOnPicture(panel.binding.splashView, panel.binding.splashView.matrix, 20, 100, 180, 100);
        resize(panel.binding.splashView);
        // Choosing a list colour hides rootLayout only later, so waitUntil polls for that before
        // the next stroke.
        EditorPageTest.tap(panel.binding.listView, 1); // #FF0000
        waitUntil(() -> panel.binding.rootLayout.getVisibility() == View.INVISIBLE);
        strokeOnPicture(panel.binding.splashView, panel.binding.splashView.matrix, 20, 200, 180, 200);

        panel.binding.firstImage.performClick(); // binding_4: Apply
        Bitmap result = page.currentBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(300, result.getHeight());
        // Row 100 is restored to the exact original colours on both halves, while row 20, never
        // stroked, stays grey.
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(50, 100));
        assertEquals(Color.rgb(40, 60, 200), result.getPixel(150, 100));
        int tinted = result.getPixel(150, 200);
        // The second stroke, made after the colour change, leaves only a red channel, with green
        // and blue at 0.
        assertTrue(Color.red(tinted) > 40 && Color.green(tinted) == 0 && Color.blue(tinted) == 0);
        assertTrue(grey(result.getPixel(50, 20)));
        // Apply removes the panel from the container.
        assertEquals(0, page.binding.panelContainer.getChildCount());
    }

    @Test
    public void splashGreyAndColourModesSwitchTheBrush() {
        EditorPage page = open(SPLASH);
        SplashPanel panel = (SplashPanel) page.binding.panelContainer.getChildAt(0);
        SplashView view = panel.binding.splashView;
        strokeOnPicture(view, view.matrix, 20, 100, 180, 100);
        panel.binding.thirdImage.performClick(); // binding_1: grey
        // The grey brush undoes the earlier colour stroke on the same row.
        strokeOnPicture(view, view.matrix, 20, 100, 180, 100);
        assertTrue(grey(panel.captureBitmap().getPixel(50, 100)));
        panel.binding.secondImage.performClick(); // binding_2: colour
        // The colour brush restores the exact original pixel, not a tinted one.
        strokeOnPicture(view, view.matrix, 20, 100, 180, 100);
        assertEquals(Color.rgb(200, 60, 40), panel.captureBitmap().getPixel(50, 100));
    }

    @Test
    public void splashColourWheelColourIsUsed() throws Exception {
        EditorPage page = open(SPLASH);
        SplashPanel panel = (SplashPanel) page.binding.panelContainer.getChildAt(0);
        // Position 0 opens the colour wheel dialog instead of picking a colour.
        EditorPageTest.tap(panel.binding.listView, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // the wheel's right edge, centre height: full-saturation red
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        // Confirming the dialog makes the chosen wheel colour the brush tint, which row 200 then
        // shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        waitUntil(() -> panel.binding.rootLayout.getVisibility() == View.INVISIBLE);
        strokeOnPicture(panel.binding.splashView, panel.binding.splashView.matrix, 20, 200, 180, 200);
        int tinted = panel.captureBitmap().getPixel(150, 200);
        assertTrue(Color.red(tinted) > 40 && Color.green(tinted) == 0 && Color.blue(tinted) == 0);
    }

    @Test
    public void stickerIsAddedDraggedAndAppliedWithoutFrame() {
        EditorPage page = open(STICKER);
        StickerPanel panel = (StickerPanel) page.binding.panelContainer.getChildAt(0);
        StickerView view = panel.binding.stickerView;
        EditorPageTest.tap(panel.binding.stickerList, 0);
        Sticker sticker = view.getCurrentSticker();
        // The sticker's centre pixel, used as its colour in the result.
        int stickerColor = ((BitmapDrawable) sticker.getDrawable()).getBitmap().getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // A point at 10% of the sticker's width, mapped to view coordinates before the drag, marks
        // a spot that the sticker should leave.
        float[] left = {sticker.getWidth() * 0.1f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(left);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, dx = view.getWidth() / 4f;
        // A drag from the view's centre, where the test expects the new sticker to be, moves it a
        // quarter of the view's width to the right.
        stroke(view, cx, cy, cx + dx, cy);

        panel.binding.backButton.performClick(); // binding_2: Apply
        Bitmap result = page.currentBitmap;
        // Touch points are in stickerView coordinates; adding its left and top puts them into the
        // result's coordinates.
        int x = view.getLeft(), y = view.getTop();
        assertEquals(stickerColor, result.getPixel(x + (int) (cx + dx), y + (int) cy));
        assertNotEquals(stickerColor, result.getPixel(x + (int) left[0], y + (int) left[1]));
        // No pixel within 8 on each channel of 0x424242 may appear, so the sticker's frame icons
        // are left out of the result.
        assertEquals(0, count(result, 0xFF424242, 8)); // no icons
    }

    static StickerEditorView openText() {
        return (StickerEditorView) open(TEXT).binding.panelContainer.getChildAt(0);
    }

    // Types the text into the open dialog and presses OK
    static void answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the first EditText in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void addText(StickerEditorView panel, String text) {
        panel.binding.ivUndo.performClick(); // binding_1: add text
        idle();
        answer(text);
    }

    @Test
    public void textIsAddedColouredAndApplied() {
        StickerEditorView panel = openText();
        EditorPage page = (EditorPage) panel.getContext();
        addText(panel, "Hello");
        assertEquals("Hello", ((TextSticker) panel.currentSticker).getText());
        assertEquals(View.VISIBLE, panel.binding.rvOptions.getVisibility());
        panel.binding.ivTool3.performClick(); // colour tab
        EditorPageTest.tap(panel.binding.rvColors, 37); // #B71C1C (the list runs last to first)
        StickerView view = panel.binding.stickerView;
        float[] p = {20, 150, 46, 83, 322, 221}; // a point of the bubble, then its text rectangle
        panel.currentSticker.getMatrix().mapPoints(p);
        panel.binding.ivSave.performClick(); // binding_11: Apply
        Bitmap result = page.currentBitmap;
        int bubble = result.getPixel(view.getLeft() + (int) p[0], view.getTop() + (int) p[1]);
        int text = bubble;
        // Scans the mapped text rectangle for the pixel farthest from the bubble colour, starting
        // from the bubble colour itself.
        for (int y = (int) p[3]; y < p[5]; y++) {
            for (int x = (int) p[2]; x < p[4]; x++) {
                int c = result.getPixel(view.getLeft() + x, view.getTop() + y);
                text = distance(c, bubble) > distance(text, bubble) ? c : text;
            }
        }
        // That pixel must differ from the bubble by more than 60 and lean red by over 30, as the
        // chosen dark red would.
        assertTrue(distance(text, bubble) > 60 && Color.red(text) > Color.blue(text) + 30);
    }

    static int distance(int a, int b) {
        // Sum of the absolute channel differences, from 0 to 765.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void emptyTextGivesTheDefaultAndDoubleTapEditsIt() {
        StickerEditorView panel = openText();
        // Whitespace-only input gives the sticker its default text.
        addText(panel, "  ");
        TextSticker sticker = (TextSticker) panel.currentSticker;
        assertEquals("Double tap here", sticker.getText());
        StickerView view = panel.binding.stickerView;
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // Two down/up pairs at the centre form a double tap, which reopens the text dialog.
        for (int i = 0; i < 2; i++) {
            touch(view, MotionEvent.ACTION_DOWN, cx, cy);
            touch(view, MotionEvent.ACTION_UP, cx, cy);
        }
        idle();
        answer("Edited");
        assertEquals("Edited", sticker.getText());
        float[] editIcon = {0, sticker.getHeight()}; // left-bottom corner
        sticker.getMatrix().mapPoints(editIcon);
        // Tapping the edit icon opens the same dialog again.
        touch(view, MotionEvent.ACTION_DOWN, editIcon[0], editIcon[1]);
        touch(view, MotionEvent.ACTION_UP, editIcon[0], editIcon[1]);
        idle();
        answer("Again");
        assertEquals("Again", sticker.getText());
    }

    @Test
    public void textStyleControlsChangeTheCurrentText() {
        StickerEditorView panel = openText();
        addText(panel, "Hi");
        TextSticker sticker = (TextSticker) panel.currentSticker;
        panel.binding.ivTool5.performClick(); // font tab
        EditorPageTest.tap(panel.binding.rvOptions, 3);
        panel.binding.ivRedo.performClick(); // align tab
        assertEquals(View.VISIBLE, panel.binding.layoutTop.getVisibility());
        panel.binding.ivTool8.performClick(); // align right
        panel.binding.ivTool7.performClick(); // opacity tab
        panel.binding.seekBarSize.setProgress(40);
        assertEquals("40", panel.binding.tvTextOpacity.getText().toString());
        android.graphics.drawable.Drawable callout = sticker.getDrawable();
        panel.binding.ivTool1.performClick(); // bubble tab
        EditorPageTest.tap(panel.binding.rvTools, 2);
        assertNotSame(callout, sticker.getDrawable());
    }

    // The delete icon sits on the current sticker's left-top corner
    static void tapDeleteIcon(StickerView view) {
        if (view.getCurrentSticker() == null) { // select the one left by tapping it
            touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
            touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        }
        Sticker sticker = view.getCurrentSticker();
        float[] corner = {0, 0};
        // The corner (0,0) is mapped through the sticker's matrix into view coordinates.
        sticker.getMatrix().mapPoints(corner);
        touch(view, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(view, MotionEvent.ACTION_UP, corner[0], corner[1]);
        idle();
    }

    @Test
    public void deletingTheCurrentTextSelectsTheLastOneOrResetsTheToolbar() {
        StickerEditorView panel = openText();
        addText(panel, "one");
        Sticker first = panel.currentSticker;
        addText(panel, "two");
        panel.binding.ivRedo.performClick(); // align tab, highlighted
        tapDeleteIcon(panel.binding.stickerView);
        // Deleting the current text makes the previous one current.
        assertSame(first, panel.currentSticker);
        tapDeleteIcon(panel.binding.stickerView);
        assertNull(panel.currentSticker);
        // With no text left, the bottom bar hides, and the align tab loses its highlight, so its
        // filter matches the font tab's.
        assertEquals(View.INVISIBLE, panel.binding.layoutBottom.getVisibility());
        assertEquals(panel.binding.ivTool5.getColorFilter(), panel.binding.ivRedo.getColorFilter());
    }

    @Test
    public void bubbleOpacityChangesOnlyTheCurrentText() {
        StickerEditorView panel = openText();
        addText(panel, "one");
        Sticker first = panel.currentSticker;
        addText(panel, "two");
        panel.binding.seekBarOpacity.setProgress(0);
        // Opacity 0 reaches only the current sticker's drawable; the first keeps alpha 255.
        assertEquals(0, panel.currentSticker.getDrawable().getAlpha());
        assertEquals(255, first.getDrawable().getAlpha());
    }

    @Test
    public void vignetteDarkensOrLightensTheEdgesWithoutItsOutline() {
        EditorPage page = open(VIGNETTE);
        VignettePanel panel = (VignettePanel) page.binding.panelContainer.getChildAt(0);
        assertEquals(View.VISIBLE, page.binding.panelContainer.getVisibility());
        // Judging by these comments, the outer bar's value is the progress minus 100, so 0
        // lightens the corners nearly to white.
        panel.binding.outerSeekBar.setProgress(0); // -100
        Bitmap light = panel.captureBitmap();
        assertTrue(Color.red(light.getPixel(1, 1)) > 240 && Color.blue(light.getPixel(1, 1)) > 240);

        panel.binding.outerSeekBar.setProgress(200); // 100
        panel.binding.applyButton.performClick();
        Bitmap result = page.currentBitmap;
        int w = result.getWidth(), h = result.getHeight();
        // A quarter of the way in, the picture is untouched; at 100 the corner is pure black, and
        // the top edge is almost black (channel sum below 40).
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(w / 4, h / 2));
        assertEquals(Color.BLACK, result.getPixel(1, 1));
        int top = result.getPixel(w / 2, 1);
        assertTrue(Color.red(top) + Color.green(top) + Color.blue(top) < 40);
    }

    @Test
    public void vignetteFitsThePictureWhenTheFirstFrameComesAfterTheLoad() throws Exception {
        EditorPage page = EditorPageTest.open();
        // The panel is built and loaded before being attached, so its first frame comes after the
        // load has started.
        VignettePanel panel = new VignettePanel(page);
        panel.loadBitmap(page.currentBitmap);
        EditorPageTest.addAfterItsLoad(page, panel);
        ViewGroup.LayoutParams size = panel.binding.rlParent.getLayoutParams();
        // The fitted container must keep the picture's 200:300 aspect, within 0.02.
        assertEquals(200f / 300f, size.width / (float) size.height, 0.02f);
    }

    @Test
    public void withoutAPictureTheVignetteToolOpensNothing() {
        // With no source picture, tapping the vignette tool adds no panel.
        EditorState.sourceBitmap = null;
        EditorPage page = Robolectric.buildActivity(EditorPage.class).setup().get();
        idle();
        EditorPageTest.tap(page.binding.rvTools, VIGNETTE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, page.binding.panelContainer.getChildCount());
    }

    @Test
    public void whiteBalancePresetScalesTheChannels() {
        EditorPage page = open(WB);
        WhiteBalanceView panel = (WhiteBalanceView) page.binding.panelContainer.getChildAt(0);
        EditorPageTest.tap(panel.binding.wbList, 0); // Candle light: 1, .427, 0
        panel.binding.leftIcon.performClick(); // binding_2: Apply
        Bitmap result = page.currentBitmap;
        // A one-pixel sub-bitmap at (50,150) is checked with tolerance 1: 200 * 1 = 200, 60 *
        // 0.427 = 25.6, which rounds to 26, and 40 * 0 = 0.
        assertEquals(1, count(Bitmap.createBitmap(result, result.getWidth() / 4, result.getHeight() / 2, 1, 1), Color.rgb(200, 26, 0), 1));
    }

    @Test
    public void tappingTheSelectedPresetAgainClearsIt() {
        EditorPage page = open(WB);
        WhiteBalanceView panel = (WhiteBalanceView) page.binding.panelContainer.getChildAt(0);
        EditorPageTest.tap(panel.binding.wbList, 3);
        // A second tap on the same preset clears it, so Apply leaves the pixel at its original
        // colour.
        EditorPageTest.tap(panel.binding.wbList, 3);
        panel.binding.leftIcon.performClick();
        Bitmap result = page.currentBitmap;
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(result.getWidth() / 4, result.getHeight() / 2));
    }

    @Test
    public void drawStrokesInTheChosenColourAtFullSize() {
        EditorPage page = open(DRAW);
        DrawPanel panel = (DrawPanel) page.binding.panelContainer.getChildAt(0);
        panel.binding.clearButton.performClick(); // binding_7: colours
        assertEquals(View.VISIBLE, panel.binding.brushList.getVisibility());
        EditorPageTest.tap(panel.binding.brushList, 0); // the last colour, #854850
        panel.binding.sizeButton.performClick(); // binding_5: largest size
        // Row 150 is stroked across both halves.
        strokeOnPicture(panel.binding.drawView, panel.binding.drawView.matrix, 20, 150, 180, 150);
        resize(panel.binding.drawView);
        panel.binding.undoButton.performClick(); // binding_10: Apply
        Bitmap result = page.currentBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(300, result.getHeight());
        // The middle of the stroke has the exact chosen colour in the full 200x300 result, even
        // after the view was resized.
        assertEquals(0xFF854850, result.getPixel(100, 150));
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(50, 50));
    }

    @Test
    public void eraserRemovesStrokesAndPenDrawsAgain() {
        EditorPage page = open(DRAW);
        DrawPanel panel = (DrawPanel) page.binding.panelContainer.getChildAt(0);
        DrawView view = panel.binding.drawView;
        strokeOnPicture(view, view.matrix, 20, 100, 180, 100);
        strokeOnPicture(view, view.matrix, 20, 200, 180, 200);
        panel.binding.zoomButton.performClick(); // binding_8: eraser
        strokeOnPicture(view, view.matrix, 20, 100, 180, 100);
        panel.binding.shapeButton.performClick(); // binding_6: pen
        // Each stroke maps through view.matrix as it stands at the time, so after the pinch the
        // next stroke still lands on row 280.
        strokeOnPicture(view, view.matrix, 20, 250, 180, 250);
        pinch(view);
        assertTrue(view.zoomScale > 1.2f);
        strokeOnPicture(view, view.matrix, 20, 280, 180, 280);
        Bitmap result = panel.getResultBitmap();
        // Strokes from the default pen come out white; the erased row 100 shows the picture again.
        assertEquals(Color.WHITE, result.getPixel(50, 280));
        assertEquals(Color.rgb(200, 60, 40), result.getPixel(50, 100));
        assertEquals(Color.WHITE, result.getPixel(50, 200));
        assertEquals(Color.WHITE, result.getPixel(50, 250));
    }

    // Two fingers moving apart about the view's centre
    static void pinch(View v) {
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Pointer 0 keeps its default id of 0, and pointer 1 gets id 1.
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[1].id = 1;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_UP};
        // The half-distance of each finger from the centre for each event; the gap grows from 80
        // px to 260 px, a ratio of 3.25.
        float[] spread = {40, 40, 70, 100, 130, 130, 130};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = cx - spread[i];
            a.y = b.y = cy;
            b.x = cx + spread[i];
            // The first and last events carry only pointer 0, so only the first coords entry
            // counts for them.
            int n = i == 0 || i == actions.length - 1 ? 1 : 2;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], n, props, new MotionEvent.PointerCoords[]{a, b}, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    @Test
    public void backOnEachPanelOffersToDiscardIt() {
        // Visits tools 7 to 12 in turn; each panel has its own back button, and any panel not
        // listed is taken to be DrawPanel.
        for (int tool = SPLASH; tool <= DRAW; tool++) {
            EditorPage page = open(tool);
            View panel = page.binding.panelContainer.getChildAt(0);
            View back = panel instanceof SplashPanel ? ((SplashPanel) panel).binding.fourthImage
                    : panel instanceof StickerPanel ? ((StickerPanel) panel).binding.confirmButton
                    : panel instanceof StickerEditorView ? ((StickerEditorView) panel).binding.ivTool4
                    : panel instanceof VignettePanel ? ((VignettePanel) panel).binding.backButton
                    : panel instanceof WhiteBalanceView ? ((WhiteBalanceView) panel).binding.rightIcon
                    : ((DrawPanel) panel).binding.saveButton;
            back.performClick();
            idle();
            // Chooses discard in the confirmation dialog, after which the panel must be gone.
            ShadowDialog.getLatestDialog().findViewById(com.zalmera.emojibackground.R.id.ll_discard_change).performClick();
            idle();
            assertEquals("tool " + tool, 0, page.binding.panelContainer.getChildCount());
        }
    }
}

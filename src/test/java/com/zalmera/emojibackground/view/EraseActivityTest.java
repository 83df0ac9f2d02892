/*
 * Robolectric tests drive the mask-editing screen through its own views and listeners. Each test
 * calls open(), which puts a fresh 200x200 blue photo and a half-opaque mask into the static
 * AppState, builds the activity and flushes the main looper. The test then clicks buttons, moves
 * bars or dispatches synthetic touches, idling again after each one. The stroke and readback
 * helpers map photo coordinates through the eraser view's matrix, so a test can name photo points
 * at any fit scale. Assertions read the mask's alpha, the pixels the eraser and temp views draw,
 * the bar labels, and the mask and result code handed back on leaving.
 */
package com.zalmera.emojibackground.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.custom.EraserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {

    /** Opens the screen as the Focus button does: a 200x200 blue photo, the person mask its left half. */
    private static EraseActivity open() {
        // open() replaces both static AppState bitmaps with new ones before building the activity,
        // so no test sees another test's edits.
        AppState.photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        AppState.photo.eraseColor(Color.BLUE);
        AppState.personMask = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A default Paint fills opaque black and the rectangle covers columns 0 to 99. Mask alpha
        // is therefore 255 at photo point (50,100) and 0 at (150,100); most tests stroke one half
        // and check a point in it.
        new Canvas(AppState.personMask).drawRect(0, 0, 100, 200, new Paint());
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs what those steps queued before any view is read.
        EraseActivity activity = Robolectric.buildActivity(EraseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EraseActivity.class)).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every task already due on the main looper. Work posted to the looper runs only when
        // it is idled, so this is called after each action whose effects the assertions must see.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is set, so this also fails if the
        // view has no handler.
        assertTrue(view.performClick());
        idle();
    }

    /** One finger down at the first bitmap point, moved through the others, lifted at the last. */
    private static void stroke(EraserView view, float... points) {
        // Cloned because mapPoints rewrites the array in place; the caller's photo coordinates
        // stay intact.
        float[] p = points.clone();
        // Converts photo points to view points with the eraser's current matrix. With scale s and
        // translation (tx,ty), photo point (120,100) becomes (120s+tx, 100s+ty), so the same call
        // hits the same photo pixels at any zoom.
        view.matrix.mapPoints(p);
        for (int i = 0; i < p.length; i += 2) {
            // The array index doubles as the event time, so times rise with each point. Index 0
            // sends ACTION_DOWN and later pairs send ACTION_MOVE; points 120,100,180,100 give DOWN
            // at mapped (120,100), then MOVE at mapped (180,100).
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p[i], p[i + 1], 0));
        }
        // The lift repeats the last point with time p.length, which is later than every move.
        view.dispatchTouchEvent(MotionEvent.obtain(0, p.length, MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1], 0));
        idle();
    }

    /** A touch event with one finger per x, all at view y 100. */
    private static MotionEvent fingers(int action, float... xs) {
        // Unlike stroke(), these are raw view positions and are not mapped. Pointer ids run 0 to
        // n-1 in array order, so each pointer's index and id match.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Every event shares down time 0 and event time 10. The trailing arguments are meta state
        // 0, button state 0, x and y precision 1, device 0, edge flags 0, a touchscreen source and
        // flags 0.
        return MotionEvent.obtain(0, 10, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static int alpha(EraserView view, int x, int y) {
        // Reads the mask bitmap itself in photo coordinates, not what the view draws.
        return Color.alpha(view.maskBitmap.getPixel(x, y));
    }

    /** Draws a view as the next frame would. */
    private static Bitmap frame(View view) {
        // createBitmap throws on a zero width or height, so this works only once the view has a
        // size.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        return frame;
    }

    /** The pixel a view shows over a point of the photo. */
    private static int shownAt(View view, Matrix matrix, float x, float y) {
        // The photo point is mapped to view space before sampling. Tests pass the eraser's matrix
        // even for the temp view, which holds only because the two matrices are asserted equal.
        float[] p = {x, y};
        matrix.mapPoints(p);
        // The cast truncates, so a mapped point of (83.7, 150.2) samples pixel (83,150). A whole
        // frame is drawn on every call.
        return frame(view).getPixel((int) p[0], (int) p[1]);
    }

    /** The number shown beside a bar. */
    private static String value(Activity activity, int barId) {
        // Takes the label to be the third child (index 2) of the bar's parent; reordering that
        // layout breaks every value() check.
        return ((TextView) ((ViewGroup) activity.findViewById(barId).getParent()).getChildAt(2)).getText().toString();
    }

    @Test
    public void opensWithThePhotoUnderTheMaskInBrushModeAndTheBarsAtTheirDefaults() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        // Photo point (50,100) lies under the opaque mask half and shows red; at (150,100), under
        // the clear half, the eraser view draws nothing.
        assertEquals(Color.RED, shownAt(eraser, eraser.matrix, 50, 100));
        assertEquals(0, Color.alpha(shownAt(eraser, eraser.matrix, 150, 100)));
        // The temp view, drawn through the same matrix, shows the blue photo beneath.
        assertEquals(Color.BLUE, shownAt(activity.binding.tempView, eraser.matrix, 50, 100));
        assertEquals(eraser.matrix, activity.binding.tempView.matrix);
        // The test uses the brush shader on the stroke paint to tell brush mode from erase mode.
        assertSame(eraser.brushShader, eraser.strokePaint.getShader());
        assertFalse(eraser.getZoomMode());
        assertEquals("50", value(activity, R.id.seekBar_size));
        assertEquals("100", value(activity, R.id.seekBar_opacity));
        assertEquals("50", value(activity, R.id.seekBar_hardness));
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekBar_opacity)).getProgress());
    }

    @Test
    public void brushToolPaintsTheMaskBackAlongTheStroke() {
        EraseActivity activity = open();
        // Switching to erase and back shows that brushButton itself selects brush mode, not only
        // the default.
        click(activity.binding.eraseModeButton);
        click(activity.binding.brushButton);
        // A horizontal stroke at photo y 100 across the clear right half, from x 120 to 180.
        stroke(activity.binding.eraserView, 120, 100, 180, 100);
        // Inside the stroke the mask is painted back. The point 70 pixels above stays clear
        // because the default width, 25 (size 50 halved), is far smaller than that.
        assertTrue(alpha(activity.binding.eraserView, 150, 100) > 200);
        assertEquals(0, alpha(activity.binding.eraserView, 150, 30));
    }

    @Test
    public void eraseToolClearsTheMaskAlongTheStroke() {
        EraseActivity activity = open();
        click(activity.binding.eraseModeButton);
        // An erase stroke across the opaque left half drops the centre below alpha 30, while the
        // point 70 pixels above keeps 255.
        stroke(activity.binding.eraserView, 20, 100, 80, 100);
        assertTrue(alpha(activity.binding.eraserView, 50, 100) < 30);
        assertEquals(255, alpha(activity.binding.eraserView, 50, 30));
    }

    @Test
    public void resetInvertsTheMaskAndLaterStrokesLandOnTheInvertedMask() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        // Clicking previewImage inverts the mask: the formerly opaque left half reads 0 and the
        // clear right half reads 255.
        click(activity.binding.previewImage);
        assertEquals(0, alpha(eraser, 50, 100));
        assertEquals(255, alpha(eraser, 150, 100));
        // This stroke is in the default brush mode and lands on the inverted mask. The left half
        // regains alpha along its path, and the eraser view draws that point again.
        stroke(eraser, 20, 100, 80, 100);
        assertTrue(alpha(eraser, 50, 100) > 200);
        assertTrue(Color.alpha(shownAt(eraser, eraser.matrix, 50, 100)) > 200);
    }

    @Test
    public void draggingTheSizeBarChangesTheBrushItsOwnNumberAndShowsThePreview() {
        EraseActivity activity = open();
        SeekBar bar = activity.findViewById(R.id.seekBar_size);
        // Drags the thumb from 20% to 80% of the bar's width and keeps the finger down, so the
        // preview is still showing.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() * 0.8f, 5, 0));
        idle();
        int size = bar.getProgress();
        // The exact progress depends on the bar's padding, so it is read back; it only has to end
        // well above the default 50.
        assertTrue(size > 60);
        assertEquals(String.valueOf(size), value(activity, R.id.seekBar_size));
        // The other two labels keep their defaults, so moving one bar updates only its own number.
        assertEquals("100", value(activity, R.id.seekBar_opacity));
        assertEquals("50", value(activity, R.id.seekBar_hardness));
        // Stroke width is half the size value; for example, size 80 gives width 40.
        assertEquals(size / 2f, activity.binding.eraserView.strokePaint.getStrokeWidth(), 0.01f);
        assertEquals(View.VISIBLE, activity.binding.zoomButton.getVisibility());
        // While the thumb is held, the zoom button shows the brush preview bitmap; lifting the
        // finger hides it again.
        assertSame(activity.brushSettings.bitmap, ((BitmapDrawable) activity.binding.zoomButton.getDrawable()).getBitmap());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, 5, 0));
        assertEquals(View.INVISIBLE, activity.binding.zoomButton.getVisibility());
    }

    @Test
    public void opacityAndHardnessBarsSetTheBrushAlphaAndEdge() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        ((SeekBar) activity.findViewById(R.id.seekBar_opacity)).setProgress(40);
        idle();
        // Opacity maps 0..100 onto paint alpha 0..255: 40 * 255 / 100 = 102.
        assertEquals(102, eraser.strokePaint.getAlpha());
        assertEquals("40", value(activity, R.id.seekBar_opacity));
        ((SeekBar) activity.findViewById(R.id.seekBar_opacity)).setProgress(100);
        ((SeekBar) activity.findViewById(R.id.seekBar_hardness)).setProgress(0);
        // At full opacity, a hardness 0 stroke at photo y 40 across the clear right half.
        stroke(eraser, 120, 40, 180, 40);
        ((SeekBar) activity.findViewById(R.id.seekBar_hardness)).setProgress(100);
        // The same stroke with hardness 100 at photo y 150.
        stroke(eraser, 120, 150, 180, 150);
        assertEquals("100", value(activity, R.id.seekBar_hardness));
        // Both checks sit 18 pixels below their stroke's centre line. The soft stroke leaves that
        // point clear while the hard one marks it, so hardness moves where the edge ends.
        assertEquals(0, alpha(eraser, 150, 58));
        assertTrue(alpha(eraser, 150, 168) > 0);
    }

    @Test
    public void pinchZoomsAboutTheFingersAndKeepsPhotoAndMaskAligned() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        // A copy of the mask, used to show that two-finger gestures never draw.
        Bitmap before = eraser.maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float fit = eraser.scale;
        // Finger 0 goes down at view x 40, then finger 1 joins at 280, with index 1 in the
        // action's pointer-index bits. The span starts at 240.
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 40));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 280));
        // The span grows to 280 and then to 320; the expected scale counts only the growth from
        // 280 to 320.
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 20, 300));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 0, 320));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 320));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 0));
        float[] m = new float[9];
        eraser.matrix.getValues(m);
        // For example, a fit of 1.5 becomes 1.5 * 320 / 280, about 1.714.
        assertEquals(fit * 320 / 280, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(eraser.matrix, activity.binding.tempView.matrix);
        // Photo point (90,100), just inside the opaque half, still shows blue in the temp view and
        // red in the eraser view, so photo and mask moved together.
        assertEquals(Color.BLUE, shownAt(activity.binding.tempView, eraser.matrix, 90, 100));
        assertEquals(Color.RED, shownAt(eraser, eraser.matrix, 90, 100));
        // Brush width shrinks by the same factor: 25 * 280 / 320 = 21.875, so width times zoom
        // stays 25.
        assertEquals(25 * 280 / 320f, eraser.strokePaint.getStrokeWidth(), 0.01f);
        // A pinch works without the zoom toggle and leaves the toggle off.
        assertFalse(eraser.getZoomMode());
        assertTrue(before.sameAs(eraser.maskBitmap));
    }

    @Test
    public void zoomTogglePansWithOneFingerUntilItLiftsThenStrokesDrawAgain() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        Bitmap before = eraser.maskBitmap.copy(Bitmap.Config.ARGB_8888, false);
        float[] start = new float[9];
        eraser.matrix.getValues(start);
        // overlayImage turns zoom mode on.
        click(activity.binding.overlayImage);
        assertTrue(eraser.getZoomMode());
        // In zoom mode a single finger dragged 60 view pixels right pans. Translation x must rise
        // by more than 20 and the mask must stay unchanged.
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 130));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 160));
        eraser.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, 160));
        float[] m = new float[9];
        eraser.matrix.getValues(m);
        assertTrue(m[Matrix.MTRANS_X] > start[Matrix.MTRANS_X] + 20);
        assertEquals(eraser.matrix, activity.binding.tempView.matrix);
        assertTrue(before.sameAs(eraser.maskBitmap));
        // Lifting the finger turns zoom mode off by itself, and the next stroke paints again.
        assertFalse(eraser.getZoomMode());
        stroke(eraser, 120, 100, 180, 100);
        assertTrue(alpha(eraser, 150, 100) > 200);
        // Turns zoom mode on once more; starting and then stopping a size-bar drag turns it off.
        click(activity.binding.overlayImage);
        SeekBar bar = activity.findViewById(R.id.seekBar_size);
        activity.onStartTrackingTouch(bar);
        activity.onStopTrackingTouch(bar);
        assertFalse(eraser.getZoomMode());
    }

    @Test
    public void doneReturnsTheEditedMaskWithResultOk() {
        EraseActivity activity = open();
        EraserView eraser = activity.binding.eraserView;
        click(activity.binding.eraseModeButton);
        stroke(eraser, 20, 100, 80, 100);
        // Draws one frame of the eraser after the stroke, before done is tapped.
        frame(eraser);
        // undoButton finishes with RESULT_OK and writes the edited mask back into
        // AppState.personMask.
        click(activity.binding.undoButton);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // In the returned mask the erased point is clear, the untouched left-half point reads
        // opaque red, and the right half stays clear.
        assertTrue(Color.alpha(AppState.personMask.getPixel(50, 100)) < 30);
        assertEquals(Color.RED, AppState.personMask.getPixel(50, 30));
        assertEquals(0, Color.alpha(AppState.personMask.getPixel(150, 100)));
    }

    @Test
    public void backAsksFirstNoStaysYesLeavesWithTheMaskUnchanged() {
        EraseActivity activity = open();
        // Holds the mask object so the test can show that leaving without saving keeps this same
        // one.
        Bitmap mask = AppState.personMask;
        stroke(activity.binding.eraserView, 120, 100, 180, 100);
        // redoButton, like back, first opens a confirm dialog.
        click(activity.binding.redoButton);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button leaves with RESULT_CANCELED, and personMask is still the object set
        // before the stroke.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(mask, AppState.personMask);
    }
}

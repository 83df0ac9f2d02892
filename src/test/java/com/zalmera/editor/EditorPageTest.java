/*
 * Drives the editor activity under Robolectric and checks its page-level behaviour: the opening
 * picture and tool strip, applying and cancelling a tool panel, undo and redo, and the back and
 * Done buttons. Every test starts from open(), which fills the static EditorState fields the
 * activity reads and then builds it, so those statics must be set before the activity is created
 * and carry over between tests. The static helpers reach a tool by scrolling and tapping its row
 * in the tool list, then press panel buttons found by content description. They idle the main
 * looper after each action so posted work has run before the next assertion. EditorToolsTest
 * reuses these helpers.
 */
package com.zalmera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.emojibackground.R;
import com.zalmera.emojibackground.view.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.editor.binding.ToolItemBinding;
import app.lib.photo.editor.common.state.EditorState;
import app.ui.rotate.RotateView;

@RunWith(RobolectricTestRunner.class)
public class EditorPageTest {

    /** 200x300 grey with a dark top-left quarter. */
    static Bitmap picture() {
        // The two tones differ by 40 in every channel, so gray() reads 110 on the light area and
        // 70 on the dark one, and tests use that gap to find where the dark corner went after a
        // transform.
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(100, 110, 120));
        Paint p = new Paint();
        p.setColor(Color.rgb(60, 70, 80));
        // Covers x below 100 and y below 150, exactly the top-left quarter of the 200x300 picture.
        c.drawRect(0, 0, 100, 150, p);
        return b;
    }

    static void idle() {
        // Runs the main-looper tasks that are due now, so clicks and the layout work they post
        // take effect before the caller asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page as the emoji screen's Done does. */
    static EditorPage open() {
        // The activity reads its input from these statics, so they must be set before
        // buildActivity; targetActivity is the screen that Done later starts.
        EditorState.sourceBitmap = picture();
        EditorState.targetActivity = SaveActivity.class;
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so views have been measured and laid out.
        EditorPage page = Robolectric.buildActivity(EditorPage.class).setup().get();
        idle();
        return page;
    }

    /** Scrolls the list as a finger would until the row is there. */
    static View row(RecyclerView list, int position) {
        // The lookup returns null while the row is off screen or not yet laid out, so the list is
        // scrolled 40 pixels at a time and idled until the row is bound. The position must exist
        // in the adapter, or the loop never ends.
        while (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollBy(40, 0);
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T tool(EditorPage page, int position) {
        tap(page.binding.rvTools, position);
        // The tapped tool is expected to put its panel as the first child of panelContainer. The
        // unchecked cast lets callers assign it to the concrete panel type, and a wrong type fails
        // with ClassCastException at the assignment.
        return (T) page.binding.panelContainer.getChildAt(0);
    }

    /** Puts a tool on the page only once its load has ended, as a late first frame does. */
    static void addAfterItsLoad(EditorPage page, View tool) {
        // Advances the looper clock by one second first, so delayed load work runs before the view
        // is attached and its first layout comes after the load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.binding.panelContainer.addView(tool);
        idle();
    }

    static void press(View panel, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose content description contains the text, ignoring case, and the first
        // match is clicked; no match throws IndexOutOfBoundsException.
        panel.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }

    /** Mean of the three channels at a relative position. */
    static int gray(Bitmap b, float fx, float fy) {
        // fx and fy are fractions of the size. On the 200x300 picture, (.75, .75) samples pixel
        // (150, 225) on the light area, giving (100 + 110 + 120) / 3 = 110.
        int c = b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
        return (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
    }

    static void rotateRight(EditorPage page) {
        // Rotate is the fourth row of the tool strip.
        RotateView rotate = tool(page, 3);
        press(rotate, "Rotate right");
        press(rotate, "Apply");
    }

    @Test
    public void opensWithThePictureAndTheToolStrip() {
        EditorPage page = open();
        // The page must show the very bitmap object placed in EditorState, not a copy of it.
        assertSame(EditorState.sourceBitmap, ((BitmapDrawable) page.binding.ivImage.getDrawable()).getBitmap());
        String[] labels = {"Crop", "Tune", "RGB", "Rotate", "Filter", "Details", "Fit", "Splash", "Sticker", "Text",
                "Vignette", "White\nBalance", "Draw"};
        assertEquals(labels.length, page.binding.rvTools.getAdapter().getItemCount());
        for (int i = 0; i < labels.length; i++) {
            // row() scrolls the item into view first, so its binding exists even for labels past
            // the first screen.
            ToolItemBinding item = DataBindingUtil.getBinding(row(page.binding.rvTools, i));
            assertEquals(labels[i], item.title.getText().toString().trim());
            assertNotNull(item.icon.getDrawable());
        }
    }

    @Test
    public void applyCommitsThePanelsResultAndClosesIt() {
        EditorPage page = open();
        Bitmap before = page.currentBitmap;
        RotateView rotate = tool(page, 3);
        assertEquals(View.VISIBLE, page.binding.panelContainer.getVisibility());
        // The panel edits a copy: a different object with identical pixels.
        assertNotSame(before, rotate.bitmap);
        assertTrue(before.sameAs(rotate.bitmap));
        press(rotate, "Rotate right");
        press(rotate, "Apply");
        // Rotating the 200x300 picture a quarter turn makes it 300 wide.
        assertEquals(300, page.currentBitmap.getWidth());
        assertSame(page.currentBitmap, ((BitmapDrawable) page.binding.ivImage.getDrawable()).getBitmap());
        // One apply leaves two entries, the picture before the change first.
        assertEquals(2, page.undoBitmaps.size());
        assertSame(before, page.undoBitmaps.get(0));
        assertEquals(0, page.binding.panelContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.panelContainer.getVisibility());
        // A colour filter on the undo icon marks that undo is available; it is cleared once
        // nothing is left to undo.
        assertNotNull(page.binding.ivUndo.getColorFilter());
    }

    @Test
    public void cancelAsksOnTheSheetAndOnlyDiscardClosesThePanel() {
        EditorPage page = open();
        View panel = tool(page, 1);
        press(panel, "Close");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // Cancel only hides the sheet; the Tune panel stays open.
        sheet.findViewById(R.id.ll_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertSame(panel, page.binding.panelContainer.getChildAt(0));

        // With a panel open, back shows the same sheet as the panel's Close.
        page.onBackPressed();
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_discard_change).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, page.binding.panelContainer.getChildCount());
        assertEquals(View.INVISIBLE, page.binding.panelContainer.getVisibility());
        // Discarding with nothing applied leaves the undo list unset (null), not empty.
        assertNull(page.undoBitmaps);
    }

    @Test
    public void undoAndRedoStepThroughTheAppliedResults() {
        EditorPage page = open();
        Bitmap original = page.currentBitmap;
        rotateRight(page);
        rotateRight(page);
        Bitmap second = page.currentBitmap;

        // After two quarter turns the picture is 200 wide again; one undo goes back to the single
        // turn, 300 wide, and enables redo.
        page.binding.ivUndo.performClick();
        assertEquals(300, page.currentBitmap.getWidth());
        assertNotNull(page.binding.ivRedo.getColorFilter());
        page.binding.ivUndo.performClick();
        assertTrue(original.sameAs(page.currentBitmap));
        assertNull(page.binding.ivUndo.getColorFilter());
        // A third undo has nothing left and keeps the original.
        page.binding.ivUndo.performClick();
        assertTrue(original.sameAs(page.currentBitmap));

        page.binding.ivRedo.performClick();
        page.binding.ivRedo.performClick();
        assertTrue(second.sameAs(page.currentBitmap));
        assertNull(page.binding.ivRedo.getColorFilter());

        // Applying after an undo clears the redo list and its icon filter.
        page.binding.ivUndo.performClick();
        rotateRight(page);
        assertTrue(page.redoBitmaps.isEmpty());
        assertNull(page.binding.ivRedo.getColorFilter());
    }

    @Test
    public void backWithoutAPanelAsksAndYesCancels() {
        EditorPage page = open();
        page.binding.backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to back?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button leaves the page with RESULT_CANCELED.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }

    @Test
    public void doneOpensSaveWithThePictureAndPassesHomeUp() {
        EditorPage page = open();
        rotateRight(page);
        page.binding.pickButton.performClick();
        // Done hands the current picture over through EditorState.bitmap and starts SaveActivity
        // for request code 101.
        assertSame(page.currentBitmap, EditorState.bitmap);
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        // Any code the save screen returns, here 999, becomes this page's result and closes it.
        shadowOf(page).receiveResult(started.intent, 999, null);
        assertTrue(page.isFinishing());
        assertEquals(999, shadowOf(page).getResultCode());
    }
}

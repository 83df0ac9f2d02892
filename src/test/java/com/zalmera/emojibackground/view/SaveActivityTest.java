/*
 * Robolectric tests of SaveActivity, the screen that follows the editor. Before every test,
 * openAsTheEditorDoes sets the ad flag, puts a 40×30 picture (left half red, right half blue) in
 * EditorState.bitmap and builds a new activity from it. Helpers click dialog buttons, list the
 * files saved under Pictures/Emoji Background, and wait out the background save by polling its
 * progress HUD while advancing the paused main looper. The tests cover the preview and pulsing
 * tiles, writing the PNG, sharing a JPEG through the media store, the rating and promo dialogs,
 * the back confirmation, and the 999 result that closes the editor and the emoji screen in turn.
 */
package com.zalmera.emojibackground.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import app.emoji.main.widget.progress.ProgressDialogView;
import app.lib.photo.editor.common.state.EditorState;
import app.util.AppState;
import com.zalmera.editor.EditorPage;
import com.zalmera.emojibackground.R;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /** Left half red, right half blue. */
    static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        // Clipping to the left 20 of the 40 columns makes the second fill red only there, so pixel
        // (5,5) is red and (35,25) stays blue, which the save test reads back from the PNG.
        c.clipRect(0, 0, 20, 30);
        c.drawColor(Color.RED);
        return b;
    }

    SaveActivity activity;

    @Before
    public void openAsTheEditorDoes() {
        // shouldShowAd is static, so it outlives any one activity and is set again before every
        // build.
        SaveActivity.shouldShowAd = true;
        // SaveActivity takes its picture from this static field, so it has to be set before the
        // activity is built; the first test checks that icon3 shows this exact object.
        EditorState.bitmap = picture();
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        shadowOf(activity).setIsTaskRoot(false); // opened by the editor
        // Runs whatever the activity posted to the main looper during setup, so each test starts
        // from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the given button (BUTTON_POSITIVE or BUTTON_NEGATIVE) on the newest dialog, which
     * must be an androidx AlertDialog or the cast throws, then drains the looper so effects such
     * as finish() have already run.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    File[] saved() {
        // listFiles() gives null while the folder does not exist, that is before anything is
        // saved; that case becomes an empty array so length checks still work.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Pictures/Emoji Background").listFiles();
        return files == null ? new File[0] : files;
    }

    /** Clicks Save and returns the progress HUD it shows, once the task has finished and the HUD has gone. */
    ProgressDialogView.ProgressView saveAndWait() throws InterruptedException {
        activity.binding.icon1.performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The HUD is taken to be the last child added to the content frame by the Save click.
        View hud = content.getChildAt(content.getChildCount() - 1);
        // Polls at most 400 rounds, each sleeping 5 ms of real time for the background task and
        // advancing the looper by 20 ms, until the HUD is detached; this bounds the wait at about
        // 2 s real and 8 s of looper time.
        for (int i = 0; i < 400 && hud.getParent() != null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Fails here if the save had not finished within those rounds.
        assertNull(hud.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the follow-up comes 1000 ms after the save
        return (ProgressDialogView.ProgressView) hud;
    }

    /**
     * Pops the next started-activity intent Robolectric recorded, or null if there is none; each
     * call consumes one, so a later assertNull proves that a button started nothing new.
     */
    static Intent storePage(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void openShowsThePictureAndPulsesTheTiles() {
        assertSame(EditorState.bitmap, ((BitmapDrawable) activity.binding.icon3.getDrawable()).getBitmap());
        for (ImageView icon : new ImageView[]{activity.binding.icon5, activity.binding.icon7,
                activity.binding.icon9, activity.binding.icon10}) {
            // A non-null animation on each of these four tiles shows that a pulse was started on
            // all of them.
            assertNotNull(icon.getAnimation());
        }
    }

    @Test
    public void saveWritesThePngThenAsksForARatingAndASecondSaveWritesNothing() throws Exception {
        assertEquals("Saving...", saveAndWait().textView.getText().toString());
        File[] files = saved();
        assertEquals(1, files.length);
        // The name must be four digits followed by five two-digit groups, all joined by
        // underscores, with a .png suffix.
        assertTrue(files[0].getName().matches("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.png"));
        byte[] bytes = java.nio.file.Files.readAllBytes(files[0].toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Reading the file back gives the full 40-pixel width and the exact red and blue halves,
        // so the picture was written unscaled with its colours intact.
        assertEquals(40, png.getWidth());
        assertEquals(Color.RED, png.getPixel(5, 5));
        assertEquals(Color.BLUE, png.getPixel(35, 25));

        // After the first save, the newest dialog is the rating dialog, recognised by its rate_us
        // view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.rate_us));

        // A second Save only shows a toast, and the folder still holds a single file.
        activity.binding.icon1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().length);
    }

    @Test
    public void shareInsertsAJpegAndOpensTheChooserWithIt() {
        // The bytes the activity writes into its first inserted row are captured by registering
        // this stream for that row's Uri before the click.
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1); // first insert
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(row, jpeg);
        activity.binding.icon2.performClick();
        Intent chooser = storePage(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, and that intent's stream extra must be the row
        // just inserted.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(row, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The captured bytes decode to the same 40×30 size, so the whole picture was compressed
        // into the row.
        Bitmap b = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        assertEquals(40, b.getWidth());
        assertEquals(30, b.getHeight());
    }

    @Test
    public void ratingDialogRateStoresThePreferenceAndOpensTheStoreCancelCloses() {
        // icon8 opens the rating dialog on demand, without a save.
        activity.binding.icon8.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_us).performClick();
        assertFalse(dialog.isShowing());
        // Rating stores isRate=true in the BlendPage preferences; onceRatedASaveAsksForNoRating
        // uses this flag to skip the dialog.
        assertTrue(activity.getSharedPreferences("BlendPage", 0).getBoolean("isRate", false));
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), storePage(activity).getData());

        activity.binding.icon8.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog, so no intent is left to pop.
        assertNull(storePage(activity));
    }

    @Test
    public void promoTileOpensItsDialogDownloadOpensItsStorePageCrossCloses() {
        // icon10 opens a promo dialog; its Download button leads to that app's store page.
        activity.binding.icon10.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("You will love to create My Sticker Maker app!",
                ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        dialog.findViewById(R.id.iconDownload).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("market://details?id=com.example.stickermaker"), storePage(activity).getData());

        // label1 opens the promo dialog as well; this time it is closed with the cross and must
        // start nothing.
        activity.binding.label1.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iconCross).performClick();
        assertFalse(dialog.isShowing());
        assertNull(storePage(activity));
    }

    @Test
    public void homeReturns999ThroughTheEditorAndTheEmojiScreen() {
        // Walks the chain EmojiBgActivity, then EditorPage, then SaveActivity: each started intent
        // is popped and used to build the next activity, and the 999 result is passed back by hand
        // with receiveResult at each step.
        AppState.photo = picture();
        EmojiBgActivity emojiBg = Robolectric.buildActivity(EmojiBgActivity.class).setup().get();
        emojiBg.startActivityForResult(new Intent(emojiBg, EditorPage.class), 499);
        Intent toEditor = shadowOf(emojiBg).getNextStartedActivity();
        // The editor takes its source picture and the screen to open next from static EditorState
        // fields, so both are set before the editor is built; its pick button then starts
        // SaveActivity.
        EditorState.sourceBitmap = picture();
        EditorState.targetActivity = SaveActivity.class;
        EditorPage editor = Robolectric.buildActivity(EditorPage.class, toEditor).setup().get();
        editor.binding.pickButton.performClick();
        Intent toSave = shadowOf(editor).getNextStartedActivity();
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, toSave).setup().get();

        // Confirming icon6 finishes SaveActivity with result code 999.
        save.binding.icon6.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(save.isFinishing());
        assertEquals(999, shadowOf(save).getResultCode());

        // Each screen that receives 999 finishes itself, and the editor also passes 999 on, so one
        // confirmation closes the whole chain.
        shadowOf(editor).receiveResult(toSave, 999, null);
        assertTrue(editor.isFinishing());
        assertEquals(999, shadowOf(editor).getResultCode());
        shadowOf(emojiBg).receiveResult(toEditor, 999, null);
        assertTrue(emojiBg.isFinishing());
    }

    @Test
    public void backAsksFirstAndYesLeaves() {
        // icon4 asks before leaving: No keeps the activity open, while the system back followed by
        // Yes finishes it.
        activity.binding.icon4.performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceRatedASaveAsksForNoRating() throws Exception {
        // commit() rather than apply(), so the flag is stored before the new activity below is
        // built.
        activity.getSharedPreferences("BlendPage", 0).edit().putBoolean("isRate", true).commit();
        // A new SaveActivity is built after storing the flag and replaces the one from
        // openAsTheEditorDoes.
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        saveAndWait();
        // No dialog of any kind was shown, so the save that follows a stored rating asks for
        // nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

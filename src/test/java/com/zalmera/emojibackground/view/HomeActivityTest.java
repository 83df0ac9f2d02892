/*
 * Robolectric tests cover the home screen: the permission request made on start, the gallery and
 * camera flows, the help overlay's rows, the rate button and the double press needed to leave. The
 * gallery and camera flows decode a chosen image into AppState.photo and then start
 * EmojiBgActivity. Activities the screen starts are read from its shadow and answered with
 * receiveResult, so each flow runs from tap to result inside the test. Photos are JPEGs in the
 * cache directory, red on the left and blue on the right, optionally tagged with an EXIF
 * orientation, so decoded size and turn can both be checked. A small content provider registered
 * under the media authority lets the camera flow write into an inserted entry.
 */
package com.zalmera.emojibackground.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import app.util.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Order matters: the start test compares the requested array with this one element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Static because Robolectric creates the provider instance itself; the camera test sets it
     * before any stream on the entry is opened.
     */
    private static File mediaFile;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The system's media store, as far as a camera app writing to the inserted entry needs it. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every insert returns the given uri with id 7 appended, which the camera test expects as
         * EXTRA_OUTPUT.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 7); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Any uri opens the same file in the requested mode. parseMode turns strings such as
            // "r" or "w" into open flags, so the test's write and any later read share the file.
            return ParcelFileDescriptor.open(mediaFile, ParcelFileDescriptor.parseMode(mode));
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Cleared before each test, so a null photo after a failed or cancelled pick proves that
        // this test loaded nothing.
        AppState.photo = null;
    }

    private HomeActivity start(boolean granted) {
        // Permissions are granted before the activity is built, so it starts with them;
        // start(false) leaves them missing for the request and denial tests.
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** A photo of the given size: red left half, blue right half; optionally tagged with an EXIF orientation. */
    private File photo(int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to the right half; for 1200x900, columns 600 to 1199
        // turn blue.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        File file = File.createTempFile("photo", ".jpg", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, so colour checks use thresholds such as
            // red above 200.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        if (orientation != 0) {
            // The tag is written into the finished JPEG in place; orientation 0 means no tag at
            // all.
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** Taps the gallery button and answers the chooser with the file; returns the started activity. */
    private Intent pick(HomeActivity activity, File file) {
        activity.binding.icon2.performClick();
        // icon2 is the gallery button; it starts a chooser for result with request code 234.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(234, chooser.requestCode);
        // Removes the chooser from the queue, so the next started activity read below is the one
        // the result starts, or null if none.
        shadowOf(activity).clearNextStartedActivities();
        // Answers the chooser as if the user picked the file, passing a file uri as data.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertSize(int width, int height) {
        // Comparing "WxH" strings reports both sides in one failure message.
        assertEquals(width + "x" + height, AppState.photo.getWidth() + "x" + AppState.photo.getHeight());
    }

    @Test
    public void start_asksForPermissionsWithRequest123() {
        HomeActivity activity = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // Without permissions, starting the screen requests all three with code 123.
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void gallery_opensChooserDecodesPickAndOpensEmojiBg() throws Exception {
        HomeActivity activity = start(true);
        activity.binding.icon2.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser carries the actual pick intent in its EXTRA_INTENT extra.
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // Tapping the gallery button sets selectPending.
        assertTrue(activity.selectPending);

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(1200, 900, 0))));
        // A 1200x900 pick opens EmojiBgActivity with a 600x450 photo.
        assertEquals(EmojiBgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSize(600, 450);
    }

    @Test
    public void camera_capturesIntoNewMediaEntryAndOpensEmojiBg() throws Exception {
        // The provider opens this file for any entry, so the camera's output lands here.
        mediaFile = File.createTempFile("media", ".png", app.getCacheDir());
        // Registers the provider for the "media" authority that MediaStore uris use, so inserts
        // and stream opens on those uris reach it.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        // Without this feature the camera button starts nothing, as a later test checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        HomeActivity activity = start(true);
        activity.binding.icon1.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(234, capture.requestCode);

        // The camera app writes its photo to the Uri it was given and answers with no data.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri is the inserted entry: the external images collection with id 7.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7), output);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            // Writes an 800x800 photo to the entry, where the camera app would.
            java.nio.file.Files.copy(photo(800, 800, 0).toPath(), out);
        }
        // The result carries no data intent, so the photo must come from the entry itself; 800x800
        // decodes to 400x400.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(EmojiBgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSize(400, 400);
    }

    @Test
    public void permissionGranted_opensPendingGalleryPick() {
        HomeActivity activity = start(false);
        activity.binding.icon2.performClick();
        // Without permissions, the tap only records a pending pick.
        assertTrue(activity.selectPending);
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // A grant result of 0 is PERMISSION_GRANTED; with a pick pending, the chooser now opens
        // with code 234.
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[]{0, 0, 0});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(234, chooser.requestCode);
    }

    @Test
    public void permissionDenied_rationaleAllowAsksAgainAndExitFinishes() {
        HomeActivity activity = start(false);
        activity.binding.icon2.performClick();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).clearNextStartedActivities();
        // A single denial among the grant results starts nothing and shows a rationale dialog.
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button asks for permissions again with a new request, still code 123, and
        // the activity stays.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());

        // An empty grant-result array also brings up the dialog, and its negative button finishes
        // the activity.
        activity.onRequestPermissionsResult(123, PERMISSIONS, new int[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void help_showsOverlayWhoseRowsStartTheirPagesAndCloses() {
        HomeActivity activity = start(true);
        app.binding.HelpBinding help = activity.binding.helpInclude;
        // icon3 shows the help overlay.
        activity.binding.icon3.performClick();
        assertEquals(View.VISIBLE, help.getRoot().getVisibility());

        // Row one starts an email intent whose body includes a "Device: " line.
        help.menuItemOne.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device: "));

        String pkg = activity.getPackageName();
        // Row two starts a share intent whose text ends with the app's store page link for this
        // package.
        help.menuItemTwo.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + pkg));
        // Each expected data string pairs by index with the view at the same position below: row
        // five with the store app uri, row four with the privacy page, row three with the
        // developer page.
        String[][] rows = {{"market://details?id=" + pkg}, {"https://studio.example/p/privacy-policy.html"},
                {"https://play.google.com/store/apps/developer?id=Example+Studio"}};
        View[] views = {help.menuItemFive, help.menuItemFour, help.menuItemThree};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(rows[i][0], view.getDataString());
        }

        // The dismiss image hides the overlay as INVISIBLE, not GONE.
        help.dismissImage.performClick();
        assertEquals(View.INVISIBLE, help.getRoot().getVisibility());
    }

    @Test
    public void rate_opensStorePage() {
        HomeActivity activity = start(true);
        // icon4 opens the store app uri for this package.
        activity.binding.icon4.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void back_hidesHelpThenAsksForSecondPressToLeave() {
        HomeActivity activity = start(true);
        activity.binding.icon3.performClick();
        // With help showing, the first back only hides it and shows no toast.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.binding.helpInclude.getRoot().getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // The next back shows the exit toast and stays; the press after that finishes.
        activity.onBackPressed();
        assertEquals(activity.getString(com.zalmera.emojibackground.R.string.back_toast_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // Rules the jobs rest on.

    @Test
    public void decode_stopsAtFirstSampleSizeGivingBothSides400_elseKeepsFullSize() throws Exception {
        HomeActivity activity = start(true);
        // One activity takes three picks, each replacing AppState.photo. 2000x1000 decodes to
        // 1000x500, 2000x2000 to 400x400, and 300x200 stays at full size.
        pick(activity, photo(2000, 1000, 0));
        assertSize(1000, 500);
        pick(activity, photo(2000, 2000, 0));
        assertSize(400, 400);
        pick(activity, photo(300, 200, 0));
        assertSize(300, 200);
    }

    @Test
    public void decode_turnsByExifOrientation() throws Exception {
        HomeActivity activity = start(true);
        // Orientation 90 swaps the sides, so 1200x900 decodes to 450x600.
        pick(activity, photo(1200, 900, ExifInterface.ORIENTATION_ROTATE_90));
        assertSize(450, 600);
        // Turned clockwise: the red left half is now on top.
        assertTrue(Color.red(AppState.photo.getPixel(225, 100)) > 200);
        // After 270 the turn goes the other way, and the blue half is on top at the same point.
        pick(activity, photo(1200, 900, ExifInterface.ORIENTATION_ROTATE_270));
        assertTrue(Color.blue(AppState.photo.getPixel(225, 100)) > 200);
    }

    @Test
    public void decode_undecodablePickOrCancelStartsNothing() throws Exception {
        HomeActivity activity = start(true);
        // An empty file cannot be decoded: nothing starts and a toast reports the failure.
        File broken = File.createTempFile("broken", ".jpg", app.getCacheDir());
        assertNull(pick(activity, broken));
        assertEquals("Could not load the image", ShadowToast.getTextOfLatestToast());
        // A cancelled chooser also starts nothing, and photo is still null from setUp.
        activity.binding.icon2.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(AppState.photo);
    }

    @Test
    public void camera_withoutCameraStartsNothing() {
        HomeActivity activity = start(true);
        // No camera feature is declared in this test, so icon1 starts nothing.
        activity.binding.icon1.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rate_fallsBackToWebPageWithoutStoreApp() {
        HomeActivity activity = start(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page intent resolves, to a browser entry added here.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The store app uri therefore fails, and the button falls back
        // to the web page.
        shadowOf(app).checkActivities(true);
        activity.binding.icon4.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void back_windowOfTwoSecondsStartsAgain() {
        HomeActivity activity = start(true);
        activity.onBackPressed();
        // 2001 ms passes the two-second window, so the second press counts as a first press again
        // and the activity stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}

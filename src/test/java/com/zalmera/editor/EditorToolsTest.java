/*
 * Exercises each editor tool through its panel and checks the picture that Apply commits to
 * EditorPage.currentBitmap, using EditorPageTest's helpers and its 200x300 test picture, whose
 * light area grays to 110 and dark top-left quarter to 70. Tools are opened by their row in the
 * tool strip: crop, tune, RGB, rotate, filter, details and fit take rows 0 to 6. Each test sets
 * the panel's lists and seek bars directly and then presses Apply or Close by content description,
 * so Apply must commit the state set beforehand.
 */
package com.zalmera.editor;

import static com.zalmera.editor.EditorPageTest.addAfterItsLoad;
import static com.zalmera.editor.EditorPageTest.gray;
import static com.zalmera.editor.EditorPageTest.open;
import static com.zalmera.editor.EditorPageTest.picture;
import static com.zalmera.editor.EditorPageTest.press;
import static com.zalmera.editor.EditorPageTest.row;
import static com.zalmera.editor.EditorPageTest.tap;
import static com.zalmera.editor.EditorPageTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmera.editor.ui.details.DetailsView;
import com.zalmera.emojibackground.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.crop.view.CropView;
import app.editor.BlurEditorView;
import app.editor.filter.FilterView;
import app.editor.filter.category.CategoryAdapter;
import app.editor.filter.category.FilterAdapter;
import app.ui.adjust.AdjustView;
import app.ui.rgb.RgbPickerView;
import app.ui.rotate.RotateView;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    @Test
    public void cropAppliesTheChosenRatio() {
        EditorPage page = open();
        CropView crop = tool(page, 0);
        // Ratio row 1 must produce a square result.
        tap(crop.binding.ratioList, 1);
        press(crop, "Apply");
        assertEquals(page.currentBitmap.getWidth(), page.currentBitmap.getHeight());
    }

    @Test
    public void cropFitsThePictureWhenTheFirstFrameComesAfterTheLoad() throws Exception {
        EditorPage page = open();
        // The crop view is built and loaded by hand before it is attached, so its first layout
        // comes after the load.
        CropView crop = new CropView(page);
        crop.loadBitmap(page.currentBitmap);
        addAfterItsLoad(page, crop);
        ViewGroup.LayoutParams size = crop.binding.toolRoot.getLayoutParams();
        // The frame must keep the picture's shape, 200 / 300 = 0.667, within 0.02.
        assertEquals(200f / 300f, size.width / (float) size.height, 0.02f);
    }

    @Test
    public void tappingTheSelectedFixedRatioTurnsIt() {
        EditorPage page = open();
        CropView crop = tool(page, 0);
        tap(crop.binding.ratioList, 3);
        // A second tap on the selected 3:2 row turns it. The row still reads 3:2 and the crop
        // comes out 1.5 times as wide as high, for example about 200x133.
        tap(crop.binding.ratioList, 3);
        TextView name = row(crop.binding.ratioList, 3).findViewById(R.id.tv_crop_name);
        assertEquals("3:2", name.getText().toString());
        press(crop, "Apply");
        assertEquals(1.5f, page.currentBitmap.getWidth() / (float) page.currentBitmap.getHeight(), 0.02f);
    }

    @Test
    public void tuneBrightnessBrightensThePicture() {
        EditorPage page = open();
        AdjustView tune = tool(page, 1);
        tap(tune.binding.adjustList, 0);
        // With row 0 chosen, this seek bar drives brightness: the light area must rise from 110
        // above 140 and the dark quarter from 70 above 100.
        tune.binding.whiteBalanceSeek.setProgress(180);
        press(tune, "Apply");
        assertTrue(gray(page.currentBitmap, .75f, .75f) > 140);
        assertTrue(gray(page.currentBitmap, .25f, .25f) > 100);
    }

    @Test
    public void rgbRedSliderShiftsTheRedChannel() {
        EditorPage page = open();
        RgbPickerView rgb = tool(page, 2);
        // On the light area red must move from 100 to about 180 while green stays at 110.
        rgb.binding.saturationSeek.setProgress(180);
        press(rgb, "Apply");
        int c = page.currentBitmap.getPixel(page.currentBitmap.getWidth() * 3 / 4, page.currentBitmap.getHeight() * 3 / 4);
        assertEquals(180, Color.red(c), 2);
        assertEquals(110, Color.green(c), 2);
    }

    @Test
    public void rotateTurnsAndFlipsAtFullSize() {
        EditorPage page = open();
        RotateView rotate = tool(page, 3);
        press(rotate, "Rotate right");
        press(rotate, "Flip horizontal");
        press(rotate, "Apply");
        // The 300x200 result must carry the dark quarter at its lower right (gray 70) and light at
        // its upper left (110).
        assertEquals(300, page.currentBitmap.getWidth());
        assertEquals(200, page.currentBitmap.getHeight());
        assertEquals(70, gray(page.currentBitmap, .75f, .75f), 2);
        assertEquals(110, gray(page.currentBitmap, .25f, .25f), 2);
    }

    @Test
    public void filterTonesThePictureBlendedByTheOpacity() {
        EditorPage page = open();
        FilterView filter = tool(page, 4);
        tap(filter.binding.rvFilter, 0);
        // Picks the second curve in the first category's own sub-list.
        tap((RecyclerView) row(filter.binding.rvFilter, 0).findViewById(R.id.mSubRecyclerView), 1);
        filter.binding.seekBarFilter.setProgress(50);
        press(filter, "Apply");
        FilterAdapter classic = ((CategoryAdapter) filter.binding.rvFilter.getAdapter()).filterAdapters.get(0);
        // Applies the same curve at full strength to a fresh picture, as the reference for the
        // blend.
        Bitmap toned = classic.applyFilter(picture(), classic.curveFilters.get(1));
        int full = Color.blue(toned.getPixel(150, 225));
        // The curve must move blue by more than 10, or the halfway check below could not tell a
        // blend from no change.
        assertTrue(Math.abs(full - 120) > 10);
        Bitmap b = page.currentBitmap;
        // Opacity 50 must land the blue halfway between the full result and the original 120; for
        // a full value of 90, 105 within 3.
        assertEquals((full + 120) / 2f, Color.blue(b.getPixel(b.getWidth() * 3 / 4, b.getHeight() * 3 / 4)), 3);
    }

    @Test
    public void filterCloseAsksToDiscardAndAppliesNothing() {
        EditorPage page = open();
        Bitmap before = page.currentBitmap;
        FilterView filter = tool(page, 4);
        press(filter, "Close");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // Close only asks; the picture and the open panel are unchanged until the sheet is
        // answered.
        assertSame(before, page.currentBitmap);
        assertSame(filter, page.binding.panelContainer.getChildAt(0));
    }

    @Test
    public void everyToneCurveFileParsesToAVisibleCurve() {
        EditorPage page = open();
        FilterView filter = tool(page, 4);
        // One pixel for each of the 256 grey levels, so a curve that changes any level changes the
        // ramp.
        Bitmap ramp = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 256; x++) {
            ramp.setPixel(x, 0, Color.rgb(x, x, x));
        }
        for (FilterAdapter category : ((CategoryAdapter) filter.binding.rvFilter.getAdapter()).filterAdapters) {
            // Entry 0 of each category is not checked; each other curve must alter the ramp, and
            // its name labels a failure.
            for (int i = 1; i < category.curveFilters.size(); i++) {
                assertFalse(category.names[i], ramp.sameAs(category.applyFilter(ramp, category.curveFilters.get(i))));
            }
        }
    }

    @Test
    public void detailsSharpensTheEdges() {
        EditorPage page = open();
        DetailsView details = tool(page, 5);
        details.binding.seekBar.setProgress(100);
        press(details, "Apply");
        Bitmap b = page.currentBitmap;
        // Across the dark-light edge on row 75, green must overshoot: below 65 on the dark side
        // (from 70) and above 115 on the light side (from 110).
        assertTrue(Color.green(b.getPixel(99, 75)) < 65);
        assertTrue(Color.green(b.getPixel(100, 75)) > 115);
        // A flat point away from any edge must stay exactly 110.
        assertEquals(110, Color.green(b.getPixel(150, 225)));
    }

    @Test
    public void fitFramesThePictureInTheChosenShape() {
        EditorPage page = open();
        BlurEditorView fit = tool(page, 6);
        press(fit, "Ratio");
        // Crop row 0 must give a square result.
        tap(fit.binding.cropList, 0);
        press(fit, "Border");
        assertEquals(View.VISIBLE, fit.binding.subBorderLayout.getVisibility());
        // Border swaps the visible sub-panel: the border options show and the crop list hides.
        assertEquals(View.INVISIBLE, fit.binding.cropList.getVisibility());
        tap(fit.binding.borderList, 3);
        fit.binding.borderSeekBar.setProgress(20);
        press(fit, "Apply");
        Bitmap b = page.currentBitmap;
        assertEquals(b.getWidth(), b.getHeight());
        int red = Color.parseColor("#EF5350");
        // The corner pixel must not take the border colour, while some pixel along the middle row
        // must.
        assertTrue(b.getPixel(0, 0) != red);
        boolean framed = false;
        for (int x = 0; x < b.getWidth(); x++) {
            framed |= b.getPixel(x, b.getHeight() / 2) == red;
        }
        assertTrue(framed);
    }
}

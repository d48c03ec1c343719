/*
 * Tests the Table screen by reading pixels from its ImageView bitmap. The bitmap is treated as a
 * grid of 16 columns by 12 rows, 192 boxes to a page, each box showing one channel as a bar and
 * its value as text. showTable starts the app, sends one frame and opens the Table. table() then
 * runs the looper for 200 ms so that the update thread has drawn before the bitmap is read.
 */
package de.tortalin.artnet_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The Table's bitmap has real pixels only with NATIVE graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableFragmentTest extends ReceiverTestBase {

    /**
     * Set by showTable and used by table() and firstBoxShows afterwards.
     */
    private MainActivity activity;

    /** Starts the app, sends one frame to subnet 0, universe 0 and opens the Table. */
    private void showTable(int... values) throws Exception {
        activity = start();
        send(0, 0, values);
        click(activity, R.id.navigation_table);
    }

    private Bitmap table() throws InterruptedException {
        runMainLooper(200);
        ImageView imageView = activity.findViewById(R.id.table_imageView);
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /** The corner pixels of a box (0 to 191 on a page): its bar's top and its bottom. */
    private static int[] boxCorners(Bitmap table, int box) {
        // Samples two pixels a few pixels in from the box edges. For example, in a 1600×1200
        // bitmap, box 17 lies in column 1, row 1, so it is sampled at x 102, y 102 and at y 197.
        int left = (box % 16) * table.getWidth() / 16 + 2;
        int top = (box / 16) * table.getHeight() / 12 + 2;
        int bottom = (box / 16 + 1) * table.getHeight() / 12 - 3;
        return new int[] {table.getPixel(left, top), table.getPixel(left, bottom)};
    }

    private static boolean fullBar(Bitmap table, int box) {
        int[] corners = boxCorners(table, box);
        // A full bar has one non-white colour at both the top and the bottom of the box; value 255
        // gives this.
        return corners[0] == corners[1] && corners[0] != Color.WHITE;
    }

    private static boolean noBar(Bitmap table, int box) {
        int[] corners = boxCorners(table, box);
        // Both corners white means value 0 drew nothing there.
        return corners[0] == Color.WHITE && corners[1] == Color.WHITE;
    }

    @Test
    public void tableDrawsTheChosenUniverseAsBars() throws Exception {
        showTable(255, 0);
        Bitmap table = table();
        assertTrue(fullBar(table, 0));
        assertTrue(noBar(table, 1));
    }

    @Test
    public void pageTabsShowTheirThirdOfTheUniverse() throws Exception {
        // Index 192 is channel 193, the first box of the second page; the page labels are
        // one-based, and the last page holds only 128 channels.
        int[] values = new int[194];
        values[192] = 255;
        showTable(values);
        TabLayout pages = activity.findViewById(R.id.tabLayout_page);
        assertEquals(3, pages.getTabCount());
        assertEquals("1 - 192", pages.getTabAt(0).getText().toString());
        assertEquals("193 - 384", pages.getTabAt(1).getText().toString());
        assertEquals("385 - 512", pages.getTabAt(2).getText().toString());
        // Page 1 is shown first, and its box 0 is channel 1, which holds 0.
        assertTrue(noBar(table(), 0));
        pages.getTabAt(1).select();
        Bitmap page2 = table();
        assertTrue(fullBar(page2, 0));
        assertTrue(noBar(page2, 1));
    }

    /** Whether the first box holds a full bar and just this text, drawn as the Table draws it. */
    private boolean firstBoxShows(Bitmap table, String text) {
        // Crops the first box, less one pixel, and compares it pixel for pixel with a box drawn
        // here in the secondary_light colour and 10 × density text size.
        int width = table.getWidth() / 16 - 1;
        int height = table.getHeight() / 12 - 1;
        Bitmap expected = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(expected);
        canvas.drawColor(ContextCompat.getColor(activity, R.color.secondary_light));
        Paint textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * activity.getResources().getDisplayMetrics().density);
        // x is half a box width; y is the box's vertical middle shifted by half of (ascent minus
        // descent), so the text sits centred.
        canvas.drawText(text, (int) (table.getWidth() / 32f),
                (int) (table.getHeight() / 24f - (textPaint.ascent() - textPaint.descent()) / 2), textPaint);
        return Bitmap.createBitmap(table, 0, 0, width, height).sameAs(expected);
    }

    @Test
    public void numberFormatTabsShowHexDecimalAndPercent() throws Exception {
        // Value 255 shows as "FF" in the HEX tab, as "255" in tab 1, and as "100" in tab 2 (255 /
        // 255 = 100 %).
        showTable(255);
        TabLayout formats = activity.findViewById(R.id.tabLayout_numberFormat);
        assertEquals("HEX", formats.getTabAt(0).getText().toString());
        Bitmap hex = table();
        assertTrue(firstBoxShows(hex, "FF"));
        // This negative check shows that the comparison depends on the text, not only on the bar.
        assertFalse(firstBoxShows(hex, "255"));
        formats.getTabAt(1).select();
        assertTrue(firstBoxShows(table(), "255"));
        formats.getTabAt(2).select();
        assertTrue(firstBoxShows(table(), "100"));
    }

    @Test
    public void leavingTheTableEndsItsUpdateThread() throws Exception {
        showTable(255);
        table();
        Thread update = threadOf(shownFragment(activity), "updateUiThread");
        assertTrue(update.isAlive());
        click(activity, R.id.navigation_home);
        // Leaving for Home must end the thread within the 2 s join.
        update.join(2000);
        assertFalse(update.isAlive());
    }

    @Test
    public void shortFrameDrawsItsMissingChannelsAtZero() throws Exception {
        // The frame carries only 24 channels, so channel 25 (index 24) was never sent: it draws no
        // bar and reads 0.
        int[] values = new int[24];
        values[0] = 255;
        showTable(values);
        Bitmap table = table();
        assertTrue(fullBar(table, 0));
        assertTrue(noBar(table, 24));
        assertEquals(0, MainActivityViewModel.getDmxData(24));
    }
}

package de.tortalin.artnet_receiver.ui.table;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import de.tortalin.artnet_receiver.MainActivityViewModel;
import de.tortalin.artnet_receiver.R;
import de.tortalin.artnet_receiver.databinding.FragmentTableBinding;

/**
 * Shows one universe as a 16 x 12 grid of bars with value text, 192 channels per page. It redraws
 * a fresh bitmap about 20 times a second.
 */
public class TableFragment extends Fragment {

    private volatile FragmentTableBinding binding;

    public static final int DMX_MAX_CHANNELS = 512;
    public static final int DMX_MAX_CHANNEL_VALUE = 255;
    /**
     * 16 x 12 = 192 channels per page.
     */
    private static final int TABLE_ROWS = 12;
    private static final int TABLE_CHANNELS_PER_ROW = 16;
    /**
     * Sets the table's frame rate. The sleep is 1000 / this value in whole milliseconds: 50 ms at
     * 20 Hz.
     */
    private static int TABLE_VIEW_UPDATE_FREQUENCY_HZ = 20;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // --- Inflate ---
        binding = FragmentTableBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // --- Create Tab Layout Page ---
        TabLayout tabLayout = binding.tabLayoutPage;
        // Drops any tabs already in the layout so that tab positions match the page indices used
        // when drawing.
        tabLayout.removeAllTabs();
        // 512 / 192 = 2.67, rounded up to 3 pages.
        int pages = (int) Math.ceil(DMX_MAX_CHANNELS / (float) (TABLE_CHANNELS_PER_ROW * TABLE_ROWS));
        for (int i = 0; i < pages; i++) {
            String pageTitleText;
            int firstChannel = i * TABLE_CHANNELS_PER_ROW * TABLE_ROWS + 1;
            // Clamped so the last page reads "385 - 512" instead of "385 - 576". Titles are
            // 1-based, while drawn channel indices are 0-based.
            int lastChannel = Math.min((i + 1) * TABLE_CHANNELS_PER_ROW * TABLE_ROWS, DMX_MAX_CHANNELS);
            pageTitleText = String.format("%d - %d", firstChannel, lastChannel);
            tabLayout.addTab(tabLayout.newTab().setText(pageTitleText));
        }

        // --- Start Update UI Thread ---
        root.post(() -> {
            // A Thread can be started only once, and the field outlives the view, so a recreated
            // view keeps the existing thread.
            if (!updateUiThread.isAlive()) {
                updateUiThread.start();
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The update thread keeps running until onDestroy. It skips posting while binding is null,
        // and updateUI returns on null.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The update thread outlives the view, so it is ended with the fragment.
        updateUiThread.interrupt();
    }

    /**
     * Handles the Thread for updating the UI
     */
    Thread updateUiThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                // The loop ends when onDestroy interrupts it, and skips posting while no view
                // exists. The activity is read once, as the fragment may detach after the check.
                FragmentActivity activity = getActivity();
                if (binding != null && activity != null) {
                    // Only update ui while the view exists
                    activity.runOnUiThread(() -> {
                        updateUI();
                    });
                }
                // Wait to maintain the specified refresh frequency of the table view
                try {
                    Thread.sleep(1000 / TABLE_VIEW_UPDATE_FREQUENCY_HZ);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    });

    /**
     * Updates the UI with the DMX channel values
     */
    private void updateUI() {
        // updateView gets refreshed asynchronously, can be, that is still in window after onDestroyView was called
        if (binding == null) return;
        // A recreated view may not be laid out yet, and a bitmap needs a width and a height.
        if (binding.tableImageView.getWidth() == 0 || binding.tableImageView.getHeight() == 0) return;

        // --- Create Bitmap ---
        Bitmap channelMap = drawChanelMap();

        // --- Draw Update ---
        binding.tableImageView.setImageBitmap(channelMap);
    }

    /**
     * Draws the channel map in a bitmap
     * Draws gridlines, values and a filling bar per channel.
     * The values are shown in hex, dec or percent depending on the selected number format tab.
     * @see de.tortalin.artnet_receiver.MainActivityViewModel#getDmxData(int)
     * @return bitmap: The Bitmap of the channel map
     */
    private Bitmap drawChanelMap() {
        // --- Init ---
        Bitmap bitmap = Bitmap.createBitmap(binding.tableImageView.getWidth(),
                binding.tableImageView.getHeight(),
                Bitmap.Config.RGB_565);

        // Bitmap.createBitmap rejects a width or height of 0, so the image view must already have
        // been laid out.
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha channel, so the whole bitmap is filled before anything is drawn.
        canvas.drawColor(Color.WHITE);

        Paint rectanglePaint = new Paint();
        rectanglePaint.setColor(ContextCompat.getColor(getContext(), R.color.secondary_light));

        Paint textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 dp is converted to pixels so text keeps its size across screen densities. The
        // baseline is later moved down by half of (descent - ascent) to center text vertically in
        // each box.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);

        // --- Define String Formatting for Values ---
        // Get Tab Index from the tabLayout
        int numberFormatTabIndex = binding.tabLayoutNumberFormat.getSelectedTabPosition();
        // Initialize String Format Parameters
        String valueFormatString = "%d";
        // A divider of 1 leaves hex and decimal unchanged. Percent uses 2.55, so 255 shows 100 and
        // 128 shows 50 after truncation.
        float percentValueDivider = 1;
        // Check if Hex (Tab-Index 0) or Percent (Tab-Index 2) is active
        if (numberFormatTabIndex == 0) {
            // Set the String Format to show the value as hex
            valueFormatString = "%02X";
        } else if (numberFormatTabIndex == 2) {
            // The values are shown in percent, they need to be compared to the max value(255)
            percentValueDivider = (float) DMX_MAX_CHANNEL_VALUE / 100;
        } // if none of the two are selected dec value is used, no adaptation of the values required

        // --- Measure view ---
        SizeF boxSize = new SizeF(
                (float) bitmap.getWidth() / TABLE_CHANNELS_PER_ROW,
                (float) bitmap.getHeight() / TABLE_ROWS);

        // Get the range of channels to be displayed based on the selected tab
        int tableStartPage = binding.tabLayoutPage.getSelectedTabPosition();
        // The page's first 0-based channel: page 0 starts at 0, page 1 at 192, page 2 at 384.
        int tableStartChannel = tableStartPage * TABLE_CHANNELS_PER_ROW * TABLE_ROWS;

        // --- Draw Channels ---
        for (int row = 0; row < TABLE_ROWS; row++) {
            // Bar height is value / 255 of the box, drawn up from its bottom edge: 255 fills the
            // box, 0 gives zero height. On page 2, row 7 column 15 is channel 511, and rows 8 to
            // 11 pass 512 and stay empty.
            for (int channel = 0; channel < TABLE_CHANNELS_PER_ROW; channel++) {
                // Calculate the absolute channel index
                int absoluteChannel = row * TABLE_CHANNELS_PER_ROW + tableStartChannel + channel;
                // Check if it is within the actual number of channels
                if (absoluteChannel < DMX_MAX_CHANNELS) {
                    // Get the DMX value of the channel
                    int dmxValue = MainActivityViewModel.getDmxData(absoluteChannel);
                    // Create a rect representing the box to draw
                    Rect boxRect = new Rect(
                            (int) ((channel+0f) * boxSize.getWidth()), // Left
                            (int) ((row+1-(float) dmxValue/DMX_MAX_CHANNEL_VALUE) * boxSize.getHeight()), // Top
                            (int) ((channel+1f) * boxSize.getWidth()), // Right
                            (int) ((row+1) * boxSize.getHeight())); // Bottom
                    // Draw the box
                    canvas.drawRect(boxRect, rectanglePaint);
                    // Draw channel value inside box
                    canvas.drawText(
                            String.format(valueFormatString, (int) (dmxValue / percentValueDivider)),
                            (int) ((channel + 0.5) * boxSize.getWidth()),
                            (int) ((row + 0.5) * boxSize.getHeight() - (textPaint.ascent() - textPaint.descent()) / 2),
                            textPaint);
                }
            }
        }
        // --- Gridlines ---
        Paint linePaint = new Paint();
        // The grid is drawn after the bars and text so the lines stay visible on top of them.
        linePaint.setColor(Color.LTGRAY);
        Paint linePaintBig = new Paint(linePaint);
        // Width-3 lines mark every fourth boundary: vertically at 4, 8 and 12, horizontally at 4
        // and 8.
        linePaintBig.setStrokeWidth(3);

        // Vertical Lines
        for (int i = 1; i < TABLE_CHANNELS_PER_ROW; i++) {
            // Starts at 1 and stops before 16, so no line lands on the outer edges.
            float startX = i * boxSize.getWidth();
            canvas.drawLine(startX, 0, startX, bitmap.getHeight(),
                    (i % 4 == 0) ? linePaintBig : linePaint); // select big line in distance of 4
        }
        // Horizontal Lines
        for (int i = 1; i < TABLE_ROWS; i++) {
            float startY = i * boxSize.getHeight();
            canvas.drawLine(0, startY, bitmap.getWidth(), startY,
                    (i % 4 == 0) ? linePaintBig : linePaint); // select big line in distance of 4
        }
        // A new bitmap is made for every frame. The caller only hands it to the image view.
        return bitmap;
    }
}

package de.tortalin.artnet_receiver.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import de.tortalin.artnet_receiver.MainActivityViewModel;
import de.tortalin.artnet_receiver.databinding.FragmentHomeBinding;

/**
 * HomeFragment is a Fragment that manages the display of the home screen.
 * It shows information about universes and subnets, updated data, and provides UI components.
 */
public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding; // Binding for the UI components

    // Frequency of UI updates in Hz
    final int UI_UPDATE_FREQUENCY_HZ = 2;
    /**
     * Tabs are labelled 1 to 16, and the ViewModel receives their 0-based positions 0 to 15.
     */
    private final int NUM_SUBNETS = 16; // Number of subnets
    private final int NUM_UNIVERSES = 16; // Number of universes
    volatile boolean refreshView_isRunning = false; // Flag to control the data refresh thread

    /**
     * Called to create the view hierarchy associated with the fragment.
     *
     * @param inflater   The LayoutInflater used to inflate the fragment's layout.
     * @param container  The parent view to which the fragment's UI will be attached.
     * @param savedInstanceState A Bundle containing the saved state of the fragment.
     * @return The root view of the fragment's layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout using ViewBinding
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Add tabs for each universe
        for (int universe = 0; universe < NUM_UNIVERSES; universe++) {
            // The tab position is 0-based and the label 1-based: position 0 reads "1", position 15
            // reads "16".
            binding.tabLayoutUniverse.addTab(binding.tabLayoutUniverse.newTab().setText(String.valueOf(universe + 1)));
        }
        // The selection is made before the listeners are attached. Neither this call nor the
        // automatic selection of the first added tab writes back to the ViewModel.
        binding.tabLayoutUniverse.selectTab(binding.tabLayoutUniverse.getTabAt(MainActivityViewModel.getUniverse()));

        // Add tabs for each subnet
        for (int subnet = 0; subnet < NUM_SUBNETS; subnet++) {
            binding.tabLayoutSubnet.addTab(binding.tabLayoutSubnet.newTab().setText(String.valueOf(subnet + 1)));
        }
        binding.tabLayoutSubnet.selectTab(binding.tabLayoutSubnet.getTabAt(MainActivityViewModel.getSubnet()));

        // Listener for universe tab selection
        binding.tabLayoutUniverse.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Stores the 0-based position, the same index that getUniverse supplies when the view
            // is created.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Update the selected universe in the ViewModel
                MainActivityViewModel.setUniverse(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Listener for subnet tab selection
        binding.tabLayoutSubnet.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Stores the 0-based position, the same index that getSubnet supplies when the view is
            // created.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Update the selected subnet in the ViewModel
                MainActivityViewModel.setSubnet(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // Start the view refresh after the UI has been created
        root.post(() -> {
            // A Thread can be started only once. The field lives as long as the fragment, so a
            // recreated view keeps the running thread instead of starting it again.
            if (!refreshView.isAlive()) refreshView.start(); // Start the refresh thread
            // Set from the posted action, so refreshes begin only after the view is attached.
            refreshView_isRunning = true;
        });

        return root; // Return the root view of the fragment
    }

    /**
     * Called when the fragment's view is destroyed.
     * This method stops the data refresh thread and releases any resources.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The thread keeps looping until onDestroy, and this flag only stops it from posting new
        // updates. Posts already queued still reach updateData, which returns on a null binding.
        refreshView_isRunning = false; // Stop the refresh thread
        binding = null; // Release the binding reference
    }

    /**
     * Called when the fragment is destroyed.
     * The refresh thread outlives the view, so it is ended here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshView.interrupt();
    }

    /**
     * Thread that periodically refreshes the view on the UI.
     * This thread updates the UI every 500 milliseconds.
     */
    Thread refreshView = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                // The sleep is 1000 / 2 = 500 ms between polls. An interrupt ends the loop.
                try {
                    // The activity is read once, as the fragment may detach after the check.
                    FragmentActivity activity = getActivity();
                    // Check if the refresh is running
                    if (refreshView_isRunning && activity != null) {
                        // Update the UI on the main thread
                        activity.runOnUiThread(() -> {
                            // Update the data on the UI
                            updateData();
                        });
                    }
                    // Sleep for a specified period based on the update frequency
                    Thread.sleep(1000 / UI_UPDATE_FREQUENCY_HZ);
                } catch (InterruptedException e) {
                    // onDestroy interrupts the thread, which ends with the fragment.
                    return;
                }
            }
        }
    });

    /**
     * Updates the data displayed in the fragment's UI elements.
     * This method retrieves new data and updates text views accordingly.
     */
    private void updateData() {
        // Ensure the binding is not null to avoid NullPointerExceptions
        if (binding == null) return;

        // Retrieve the average period time and convert it to milliseconds
        double averageTimeMs = MainActivityViewModel.getPeriodTimeAverage() * Math.pow(10, 3);
        // Update the average time text view with formatted value
        binding.textViewAverageTime.setText(String.format("%1.2f", averageTimeMs));

        // Calculate and display the frequency if average time is not zero
        if (MainActivityViewModel.getPeriodTimeAverage() != 0) {
            // Calculate the frequency in Hz
            double freqency = 1 / MainActivityViewModel.getPeriodTimeAverage();
            // Update the frequency text view with formatted value
            binding.textViewFrequency.setText(String.format("%1.2f", freqency));
        } else {
            // Display a placeholder if there is no data
            binding.textViewFrequency.setText("-");
        }
    }
}

package de.tortalin.artnet_receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.tortalin.artnet_receiver.R;

/**
 * A view binding class for the fragment_home.xml layout.
 * This class provides direct access to the views inside the fragment layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ScrollView scrollView2; // The scroll view in the layout

    @NonNull
    public final TabLayout tabLayoutSubnet; // The tab layout for selecting subnet

    @NonNull
    public final TabLayout tabLayoutUniverse; // The tab layout for selecting universe

    @NonNull
    public final TextView textViewAverageTime; // The text view for displaying average time

    @NonNull
    public final TextView textViewFrequency; // The text view for displaying frequency

    /**
     * Private constructor to initialize the view bindings.
     */
    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ScrollView scrollView2,
                                @NonNull TabLayout tabLayoutSubnet,
                                @NonNull TabLayout tabLayoutUniverse,
                                @NonNull TextView textViewAverageTime,
                                @NonNull TextView textViewFrequency) {
        this.rootView = rootView;
        this.scrollView2 = scrollView2;
        this.tabLayoutSubnet = tabLayoutSubnet;
        this.tabLayoutUniverse = tabLayoutUniverse;
        this.textViewAverageTime = textViewAverageTime;
        this.textViewFrequency = textViewFrequency;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView; // Returns the root layout of the binding
    }

    /**
     * Inflates the layout and returns an instance of FragmentHomeBinding.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @return a new instance of FragmentHomeBinding.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view comes back unattached, and the caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and attaches to the provided parent, if specified.
     *
     * @param inflater the LayoutInflater used to inflate the layout.
     * @param parent the parent view to which the layout will be attached.
     * @param attachToParent whether to attach the layout to the parent.
     * @return a new instance of FragmentHomeBinding.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, and only on request.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root); // Bind the inflated view to create FragmentHomeBinding
    }

    /**
     * Binds the view to create a FragmentHomeBinding instance.
     *
     * @param rootView the root view of the layout.
     * @return a new instance of FragmentHomeBinding.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that the exception message names whichever id was not found.
        int id; // ID to find specific views in the layout

        id = R.id.scrollView2;
        // Looks only among the root's descendants and returns null if the layout lacks the id.
        ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
        if (scrollView2 == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tabLayout_subnet;
        TabLayout tabLayoutSubnet = ViewBindings.findChildViewById(rootView, id);
        if (tabLayoutSubnet == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.tabLayout_universe;
        TabLayout tabLayoutUniverse = ViewBindings.findChildViewById(rootView, id);
        if (tabLayoutUniverse == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.textView_averageTime;
        TextView textViewAverageTime = ViewBindings.findChildViewById(rootView, id);
        if (textViewAverageTime == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.textView_frequency;
        TextView textViewFrequency = ViewBindings.findChildViewById(rootView, id);
        if (textViewFrequency == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast throws ClassCastException if the fragment_home root is not a ConstraintLayout.
        return new FragmentHomeBinding((ConstraintLayout) rootView, scrollView2, tabLayoutSubnet, tabLayoutUniverse,
                textViewAverageTime, textViewFrequency); // Return the new instance
    }
}

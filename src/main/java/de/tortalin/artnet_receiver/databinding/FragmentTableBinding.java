package de.tortalin.artnet_receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import de.tortalin.artnet_receiver.R;

/**
 * A view binding class for the fragment_table layout file.
 * This class provides direct access to the views in the layout.
 */
public final class FragmentTableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TabLayout tabLayoutNumberFormat;

    @NonNull
    public final TabLayout tabLayoutPage;

    @NonNull
    public final ImageView tableImageView;

    /**
     * Private constructor to initialize the binding class with necessary views.
     *
     * @param rootView The root view of the layout.
     * @param cardView The card view container.
     * @param linearLayout The linear layout container.
     * @param tabLayoutNumberFormat The tab layout for number format.
     * @param tabLayoutPage The tab layout for paging.
     * @param tableImageView The image view for the table.
     */
    private FragmentTableBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull CardView cardView,
                                 @NonNull LinearLayout linearLayout,
                                 @NonNull TabLayout tabLayoutNumberFormat,
                                 @NonNull TabLayout tabLayoutPage,
                                 @NonNull ImageView tableImageView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.tabLayoutNumberFormat = tabLayoutNumberFormat;
        this.tabLayoutPage = tabLayoutPage;
        this.tableImageView = tableImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout into the provided inflater.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new instance of {@link FragmentTableBinding}.
     */
    @NonNull
    public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the provided inflater and attaches it to the parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to attach the inflated view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A new instance of {@link FragmentTableBinding}.
     */
    @NonNull
    public static FragmentTableBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout params. The view is attached below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_table, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view to the layout.
     *
     * @param rootView The root view of the layout to bind.
     * @return A new instance of {@link FragmentTableBinding}.
     */
    @NonNull
    public static FragmentTableBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that the exception message names whichever id was not found.
        int id;

        // Get references to the views using their IDs
        id = R.id.cardView;
        // Looks only among the root's descendants and returns null if the layout lacks the id.
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            // Binding stops at the first missing view, so every field handed to the constructor is
            // non-null.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.linearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tabLayout_numberFormat;
        // TableFragment reads the selected position of this tab layout to choose hex, decimal or
        // percent text.
        TabLayout tabLayoutNumberFormat = ViewBindings.findChildViewById(rootView, id);
        if (tabLayoutNumberFormat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tabLayout_page;
        // TableFragment uses the selected position of this tab layout as the page index for the
        // drawn channels.
        TabLayout tabLayoutPage = ViewBindings.findChildViewById(rootView, id);
        if (tabLayoutPage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.table_imageView;
        // TableFragment sizes its bitmap from this view's width and height and replaces its image
        // on every frame.
        ImageView tableImageView = ViewBindings.findChildViewById(rootView, id);
        if (tableImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Create a new instance of the binding class with the found views
        return new FragmentTableBinding((ConstraintLayout) rootView, cardView, linearLayout, tabLayoutNumberFormat, tabLayoutPage, tableImageView);
    }
}

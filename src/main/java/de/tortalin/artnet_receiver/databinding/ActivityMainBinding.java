package de.tortalin.artnet_receiver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.tortalin.artnet_receiver.R;

/**
 * A view binding class for the activity_main.xml layout file.
 * This class provides direct access to the views in the layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * This is the same object as container; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final BottomNavigationView navView;

    /**
     * Private constructor to initialize the binding class with necessary views.
     *
     * @param rootView The root view of the layout.
     * @param container The constraint layout container.
     * @param navView The bottom navigation view.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout container,
                                @NonNull BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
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
     * @return A new instance of {@link ActivityMainBinding}.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view comes back unattached, and the caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the provided inflater and attaches it to the parent.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to attach the inflated view.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A new instance of {@link ActivityMainBinding}.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached afterwards by addView,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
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
     * @return A new instance of {@link ActivityMainBinding}.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Initialize the views and cast the rootView to ConstraintLayout
        ConstraintLayout root = (ConstraintLayout) rootView;

        int id = R.id.nav_view;
        // Searches the root's descendants by id and yields null, rather than throwing, when the
        // layout has no such view.
        BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
        if (navView == null) {
            // Fails at bind time and names the missing id, so a layout edit that drops or renames
            // the view shows up at once.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The root itself serves as container, so both fields hold one ConstraintLayout. The cast
        // above throws ClassCastException if the layout's root is another type.
        return new ActivityMainBinding(root, root, navView);
    }
}

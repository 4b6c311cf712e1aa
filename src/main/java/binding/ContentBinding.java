/*
 * Holds a constraint-layout root, an inner container and six child views, with variant choosing
 * how getRoot types the root. Every field, variant included, is set straight from the constructor
 * arguments.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.insets.InsetsConstraintLayout;

public final class ContentBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ConstraintLayout rootView;
    public final ViewGroup container;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final View fifthView;
    public final View sixthView;

    public ContentBinding(ConstraintLayout constraintLayout, ViewGroup container, View firstView, View secondView, View thirdView, View fourthView, View fifthView, View sixthView, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ConstraintLayout constraintLayout = this.rootView;
        // Variant 1 casts the root to the insets-aware constraint layout, so a plain
        // ConstraintLayout passed with variant 1 throws ClassCastException here. The cast only
        // checks the type, and the same object is returned for every variant.
        switch (variant) {
            case 1:
                constraintLayout = (InsetsConstraintLayout) constraintLayout;
                break;
            default:
                break;
        }
        return constraintLayout;
    }
}

/*
 * Wraps a frame-layout root plus two child views, and getRoot returns the root typed by variant.
 * Variant 0 returns the frame as it is; any other value casts it to a Material card view, so the
 * frame passed in must actually be one.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final FrameLayout rootView;
    public final View firstView;
    public final View secondView;

    public CardBinding(FrameLayout frame, View firstView, View secondView, int variant) {
        this.variant = variant;
        rootView = frame;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        FrameLayout frame = rootView;
        // Nothing ties variant to the root's class at construction, so a mismatch only shows up as
        // a ClassCastException when getRoot runs.
        switch (variant) {
            case 0:
                return frame;
            default:
                return (MaterialCardView) frame;
        }
    }
}

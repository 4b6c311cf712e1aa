/*
 * Binds a frame, a content view and two further views, and getRoot chooses the root by variant.
 * Variant 0 returns the frame, variant 1 returns content cast to LinearLayout, and other values
 * cast the frame to NumberRollView.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.NumberRollView;

public final class NumberRollBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final FrameLayout frame;
    public final View content;
    public final View firstView;
    public final View secondView;

    public NumberRollBinding(FrameLayout frameLayout, View content, View firstView, TextView secondView, int variant) {
        this.variant = variant;
        frame = frameLayout;
        this.content = content;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * This constructor fixes variant 1, so getRoot returns the linear content rather than the
     * frame; the frame argument is kept as a field but is not the root.
     */
    public NumberRollBinding(LinearLayout content, AppCompatImageButton firstView, AppCompatImageButton secondView, FrameLayout frame) {
        variant = 1;
        this.content = content;
        this.firstView = firstView;
        this.secondView = secondView;
        this.frame = frame;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        FrameLayout frame = this.frame;
        switch (variant) {
            case 0:
                return frame;
            case 1:
                return (LinearLayout) content;
            default:
                return (NumberRollView) frame;
        }
    }
}

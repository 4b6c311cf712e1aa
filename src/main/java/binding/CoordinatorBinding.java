/*
 * Binds a root view group, one text view and two other views. getRoot casts the root to a
 * coordinator layout for variant 0 and to a constraint layout for any other variant.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View firstView;
    public final TextView textView;
    public final View secondView;

    public CoordinatorBinding(ViewGroup viewGroup, View firstView, TextView textView, View secondView, int variant) {
        this.variant = variant;
        rootView = viewGroup;
        this.firstView = firstView;
        this.textView = textView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup viewGroup = rootView;
        // The cast is only a type check: variant 1 with a CoordinatorLayout root fails with
        // ClassCastException, because neither layout class extends the other.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }
}

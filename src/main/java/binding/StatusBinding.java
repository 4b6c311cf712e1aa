/*
 * Pairs a root view with a status bar view. getRoot casts the root to a constraint layout for
 * variant 0 and to a status bar view for any other variant, so the root passed in must match the
 * variant.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.StatusBarView;

public final class StatusBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final View rootView;
    public final View statusBar;

    public StatusBinding(View view, View statusBar, int variant) {
        this.variant = variant;
        this.rootView = view;
        this.statusBar = statusBar;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        View root = this.rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (StatusBarView) root;
        }
    }
}

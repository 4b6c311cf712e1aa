/*
 * Ties a coordinator-layout root to the top app bar layout it contains, and getRoot returns the
 * coordinator. Both fields are fixed at construction from the arguments in the same order.
 */
package binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.TopAppBarLayout;

public final class CoordinatorTopBarBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TopAppBarLayout topAppBarLayout;

    public CoordinatorTopBarBinding(CoordinatorLayout coordinatorLayout, TopAppBarLayout topAppBarLayout) {
        rootView = coordinatorLayout;
        this.topAppBarLayout = topAppBarLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

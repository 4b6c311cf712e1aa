/*
 * Binds a root view, a content view, a container and a Material toolbar, with variant supplied by
 * the caller. getRoot returns the root unchanged for variants 0 and 1 and casts it to
 * CoordinatorLayout for any other value.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final View rootView;
    public final View contentView;
    public final ViewGroup container;
    public final MaterialToolbar toolbar;

    public ToolbarBinding(View view, View contentView, ViewGroup container, MaterialToolbar toolbar, int variant) {
        this.variant = variant;
        rootView = view;
        this.contentView = contentView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        View root = rootView;
        switch (variant) {
            // Variants 0 and 1 share the uncast branch; variant 2 with a root that is not a
            // coordinator layout throws ClassCastException.
            case 0:
            case 1:
                return root;
            default:
                return (CoordinatorLayout) root;
        }
    }
}

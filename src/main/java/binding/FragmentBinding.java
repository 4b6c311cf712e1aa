/*
 * Binds a root view, a content view, a main frame, a container and a frame for two layouts, and
 * each constructor fixes variant. In variant 0 the root is a plain view, mainFrame is a fragment
 * container view and container is a Material toolbar. In variant 1 the root and the content view
 * are coordinator layouts and mainFrame is a navigation bar view.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationBarView;

public final class FragmentBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final View rootView;
    public final View contentView;
    public final FrameLayout mainFrame;
    public final ViewGroup container;
    public final FrameLayout frame;

    public FragmentBinding(View root, AppCompatImageView contentView, FragmentContainerView mainFrame, MaterialToolbar container, FrameLayout frame) {
        variant = 0;
        rootView = root;
        this.contentView = contentView;
        this.mainFrame = mainFrame;
        this.container = container;
        this.frame = frame;
    }

    /**
     * The frame and container arguments come in the opposite order to the other constructor, but
     * each is stored in the field of its own name.
     */
    public FragmentBinding(CoordinatorLayout root, CoordinatorLayout contentView, NavigationBarView mainFrame, FrameLayout frame, FrameLayout container) {
        variant = 1;
        rootView = root;
        this.contentView = contentView;
        this.mainFrame = mainFrame;
        this.frame = frame;
        this.container = container;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        View view = rootView;
        // Variant 1 casts to CoordinatorLayout, which succeeds because the variant-1 constructor
        // only accepts a coordinator root.
        switch (variant) {
            case 0:
                return view;
            default:
                return (CoordinatorLayout) view;
        }
    }
}

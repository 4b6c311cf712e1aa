/*
 * Keeps a root view, a container and two items typed only as Object, so callers must cast the
 * items themselves. getRoot returns the root as it is for variant 0 and casts it to LinearLayout
 * for any other value, which throws ClassCastException if the root is some other type.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final View rootView;
    public final Object firstItem;
    public final ViewGroup container;
    public final Object secondItem;

    public ItemBinding(View view, Object firstItem, ViewGroup container, Object secondItem, int variant) {
        this.variant = variant;
        rootView = view;
        this.firstItem = firstItem;
        this.container = container;
        this.secondItem = secondItem;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        View root = rootView;
        switch (variant) {
            case 0:
                return root;
            default:
                return (LinearLayout) root;
        }
    }
}

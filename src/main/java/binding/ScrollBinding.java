/*
 * Wraps a nested scroll view whose content is a linear-scroll binding, which in turn holds a
 * content binding; getRoot returns the scroll view itself.
 */
package binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final LinearScrollBinding content;

    public ScrollBinding(NestedScrollView rootView, LinearScrollBinding linearScroll) {
        this.rootView = rootView;
        this.content = linearScroll;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

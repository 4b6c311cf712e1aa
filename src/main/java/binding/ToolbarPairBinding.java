/*
 * Holds two Material toolbars with no separate container. getRoot returns the first toolbar, so
 * that toolbar serves as the binding's root view.
 */
package binding;

import android.view.View;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarPairBinding implements ViewBinding {
    public final MaterialToolbar toolbar;
    public final MaterialToolbar toolbar2;

    public ToolbarPairBinding(MaterialToolbar toolbar, MaterialToolbar toolbar2) {
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
    }

    @Override
    public View getRoot() {
        return this.toolbar;
    }
}

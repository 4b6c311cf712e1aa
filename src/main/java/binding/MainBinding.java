/*
 * Binds a coordinator-layout root with a floating action button, a toolbar and a nested card-text
 * binding used as the drawer. getRoot returns the coordinator, and the drawer's own card root is
 * reached through drawer.getRoot.
 */
package binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final CardTextBinding drawer;
    public final FloatingActionButton fab;
    public final MaterialToolbar toolbar;

    public MainBinding(CoordinatorLayout rootView, CardTextBinding drawer, FloatingActionButton fab, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

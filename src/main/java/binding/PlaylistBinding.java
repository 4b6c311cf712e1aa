/*
 * Binds a root view group with a button, a header, a list and a caption, and variant chooses how
 * getRoot types the root. The generic constructor takes variant from its caller. The typed
 * constructor fixes it at 2 for a constraint-layout root with an insets recycler view list.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.insets.InsetsRecyclerView;

import com.google.android.material.button.MaterialButton;

public final class PlaylistBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View button;
    public final View header;
    public final View list;
    public final View caption;

    public PlaylistBinding(ViewGroup viewGroup, View button, View header, View list, View caption, int variant) {
        this.variant = variant;
        rootView = viewGroup;
        this.button = button;
        this.header = header;
        this.list = list;
        this.caption = caption;
    }

    /**
     * Both header and button take Material buttons here. Variant 2 makes getRoot cast back to
     * ConstraintLayout, which matches the type this constructor accepts.
     */
    public PlaylistBinding(ConstraintLayout root, InsetsRecyclerView list, TextView caption, MaterialButton button, MaterialButton header) {
        variant = 2;
        rootView = root;
        this.list = list;
        this.caption = caption;
        this.button = button;
        this.header = header;
    }

    @Override
    public View getRoot() {
        ViewGroup root = rootView;
        int variant = this.variant;
        // A mismatched root throws ClassCastException here, not at construction.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (FrameLayout) root;
            case 2:
                return (ConstraintLayout) root;
            // Values above 2 or below 0 share the FrameLayout cast used by variant 1; for example,
            // variant 5 with a ConstraintLayout root throws.
            default:
                return (FrameLayout) root;
        }
    }
}

/*
 * Holds a constraint-layout root and one baseline-grid text view for a layout, and getRoot returns
 * the root unchanged. Of the four constructor arguments, only the root and the title view are kept
 * in fields.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.BaselineGridTextView;

import com.google.android.material.textview.MaterialTextView;

public final class BaselineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BaselineGridTextView text;

    public BaselineBinding(ConstraintLayout rootView, AppCompatImageView albumArt, BaselineGridTextView albumTitle, MaterialTextView albumArtist) {
        this.rootView = rootView;
        // The text field is filled from the albumTitle argument, so callers reach the title view
        // through it.
        this.text = albumTitle;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Builds or wraps a view group that holds an image and a title for a preference item layout.
 * inflate inflates the layout, attaches it to the given parent, looks up both children by ID and
 * returns a variant-1 binding, or throws an error naming the first missing view. getRoot casts the
 * root to a collapsing toolbar layout for variant 0 and to a constraint layout otherwise.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

import io.github.muntashirakon.Music.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NowPlayingItemBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View image;
    public final View title;

    public NowPlayingItemBinding(ViewGroup viewGroup, View image, View title, int variant) {
        this.variant = variant;
        rootView = viewGroup;
        this.image = image;
        this.title = title;
    }

    public static NowPlayingItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflating with attachToRoot false and then calling addView attaches the view explicitly;
        // a null parent would fail at addView.
        View root = layoutInflater.inflate(R.layout.preference_now_playing_screen_item, viewGroup, false);
        viewGroup.addView(root);
        // id tracks the view being looked up, so the error message names the first missing one; if
        // image is found but title is not, id holds R.id.title.
        int id = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.image);
        if (image != null) {
            id = R.id.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                return new NowPlayingItemBinding((ConstraintLayout) root, image, title, 1);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = rootView;
        switch (variant) {
            case 0:
                return (CollapsingToolbarLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }
}

/*
 * Binds a constraint-layout root with a button, two plain views and three text views for two
 * different layouts. Each constructor fixes variant itself: 1 for the layout with an image, a
 * guideline and baseline-grid text, and 0 for the insets-aware root that holds two recycler views.
 * getRoot uses variant only to cast the root before returning it.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.BaselineGridTextView;
import code.name.monkey.retromusic.views.insets.InsetsConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DetailBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ConstraintLayout rootView;
    public final MaterialButton button;
    public final View firstView;
    public final View secondView;
    public final MaterialTextView firstText;
    public final TextView secondText;
    public final MaterialTextView thirdText;

    /**
     * Variant 1 leaves getRoot on its default branch, so the root is returned as a plain
     * ConstraintLayout.
     */
    public DetailBinding(ConstraintLayout root, MaterialButton button, AppCompatImageView firstView, Guideline secondView, MaterialTextView firstText, BaselineGridTextView secondText, MaterialTextView thirdText) {
        variant = 1;
        rootView = root;
        this.button = button;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Here secondText receives a Material button, which fits the TextView field because
     * MaterialButton is a TextView subclass. Variant 0 makes getRoot cast the root back to
     * InsetsConstraintLayout, and that cast succeeds for every instance built here because this
     * constructor only accepts that type.
     */
    public DetailBinding(InsetsConstraintLayout root, RecyclerView firstView, MaterialTextView firstText, MaterialButton button, RecyclerView secondView, MaterialButton secondText, MaterialTextView thirdText) {
        variant = 0;
        rootView = root;
        this.firstView = firstView;
        this.firstText = firstText;
        this.button = button;
        this.secondView = secondView;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ConstraintLayout constraintLayout = rootView;
        switch (variant) {
            case 0:
                constraintLayout = (InsetsConstraintLayout) constraintLayout;
                break;
            default:
                break;
        }
        return constraintLayout;
    }
}

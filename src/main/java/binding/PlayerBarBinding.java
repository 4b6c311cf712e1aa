/*
 * Binds a player bar layout's root, four views, two images, three text views and a container, for
 * two different layouts. Each constructor fixes variant and maps its widgets onto the shared
 * fields, so one field can hold different widget types: firstView is an image button in variant 1
 * but a coordinator layout in variant 0. getRoot casts the root to match, to a coordinator layout
 * for 0 and to a constraint layout for anything else.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.WidthFitSquareCardView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class PlayerBarBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View firstView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;
    public final MaterialTextView thirdText;
    public final ViewGroup container;

    /**
     * Variant 1 constructor with the constraint root. firstImage takes the floating action button,
     * which fits because FloatingActionButton is an ImageView subclass; secondView holds the
     * slider and container holds the frame layout.
     */
    public PlayerBarBinding(ConstraintLayout root, AppCompatImageButton firstView, FloatingActionButton firstImage, AppCompatImageButton secondImage, Slider secondView, AppCompatImageButton thirdView, AppCompatImageButton fourthView, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText, FrameLayout container) {
        variant = 1;
        rootView = root;
        this.firstView = firstView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.container = container;
    }

    /**
     * Variant 0 constructor with the coordinator root. Here secondView holds a square card view,
     * thirdView a linear layout and fourthView a Material button, and container holds the toolbar,
     * which fits ViewGroup because MaterialToolbar is a Toolbar and so a ViewGroup.
     */
    public PlayerBarBinding(CoordinatorLayout root, AppCompatImageView firstImage, MaterialTextView firstText, CoordinatorLayout firstView, AppCompatImageView secondImage, WidthFitSquareCardView secondView, LinearLayout thirdView, MaterialButton fourthView, MaterialTextView secondText, MaterialTextView thirdText, MaterialToolbar container) {
        variant = 0;
        rootView = root;
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.firstView = firstView;
        this.secondImage = secondImage;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.container = container;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = rootView;
        switch (variant) {
            case 0:
                return (CoordinatorLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }
}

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

/**
 * The two constructors fill the same fields with different widgets. For example, firstImage is a
 * FloatingActionButton in variant 1 and an AppCompatImageView in variant 0, so check variant
 * before casting a field.
 */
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
     * Variant 1 has a ConstraintLayout root. Here secondView holds a Slider and container holds
     * the FrameLayout.
     */
    public PlayerBarBinding(ConstraintLayout constraintLayout, AppCompatImageButton appCompatImageButton, FloatingActionButton floatingActionButton, AppCompatImageButton appCompatImageButton2, Slider slider, AppCompatImageButton appCompatImageButton3, AppCompatImageButton appCompatImageButton4, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, FrameLayout frameLayout) {
        variant = 1;
        rootView = constraintLayout;
        firstView = appCompatImageButton;
        firstImage = floatingActionButton;
        secondImage = appCompatImageButton2;
        secondView = slider;
        thirdView = appCompatImageButton3;
        fourthView = appCompatImageButton4;
        firstText = materialTextView;
        secondText = materialTextView2;
        thirdText = materialTextView3;
        container = frameLayout;
    }

    /**
     * Variant 0 has a CoordinatorLayout root. Here container holds the MaterialToolbar, and
     * firstView holds a second CoordinatorLayout distinct from the root.
     */
    public PlayerBarBinding(CoordinatorLayout coordinatorLayout, AppCompatImageView appCompatImageView, MaterialTextView materialTextView, CoordinatorLayout coordinatorLayout2, AppCompatImageView appCompatImageView2, WidthFitSquareCardView widthFitSquareCardView, LinearLayout linearLayout, MaterialButton materialButton, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialToolbar materialToolbar) {
        variant = 0;
        rootView = coordinatorLayout;
        firstImage = appCompatImageView;
        firstText = materialTextView;
        firstView = coordinatorLayout2;
        secondImage = appCompatImageView2;
        secondView = widthFitSquareCardView;
        thirdView = linearLayout;
        fourthView = materialButton;
        secondText = materialTextView2;
        thirdText = materialTextView3;
        container = materialToolbar;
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

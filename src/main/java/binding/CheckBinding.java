/*
 * Binds a root view group and three child views for one of several layouts, with variant recording
 * which layout. The generic constructor takes variant from its caller, while the two typed
 * constructors fix it at 2 for a linear-layout root and at 3 for a constraint-layout root. getRoot
 * picks a typed container getter by variant: 0 and 2 use the linear getter, and 1 and every other
 * value use the constraint getter.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.RetroShapeableImageView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class CheckBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public CheckBinding(ViewGroup viewGroup, View firstView, View secondView, View thirdView, int variant) {
        this.variant = variant;
        rootView = viewGroup;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Fixes variant at 2, so getRoot takes the linear path; the check box goes to secondView and
     * the image to firstView, not in argument order.
     */
    public CheckBinding(LinearLayout linearLayout, MaterialCheckBox materialCheckBox, AppCompatImageView appCompatImageView, MaterialTextView materialTextView) {
        this.variant = 2;
        this.rootView = linearLayout;
        this.secondView = materialCheckBox;
        this.firstView = appCompatImageView;
        this.thirdView = materialTextView;
    }

    /**
     * Fixes variant at 3, which falls to getRoot's default and so to the constraint getter; the
     * two text views fill thirdView and firstView, and the image fills secondView.
     */
    public CheckBinding(ConstraintLayout constraintLayout, MaterialTextView thirdView, MaterialTextView firstView, RetroShapeableImageView secondView) {
        this.variant = 3;
        this.rootView = constraintLayout;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Both switch branches perform the same cast, so the result does not depend on variant; it
     * throws ClassCastException if the root is not a LinearLayout.
     */
    public LinearLayout getLinearContainer() {
        int variant = this.variant;
        ViewGroup root = rootView;
        switch (variant) {
            case 0:
                return (LinearLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

    public ConstraintLayout getConstraintContainer() {
        int variant = this.variant;
        ViewGroup root = rootView;
        switch (variant) {
            case 1:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getLinearContainer();
            case 1:
                return getConstraintContainer();
            case 2:
                return getLinearContainer();
            default:
                return getConstraintContainer();
        }
    }
}

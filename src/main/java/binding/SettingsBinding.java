/*
 * Binds a root view group and ten child views for two layouts, and each constructor fixes variant.
 * Variant 0 is a constraint layout of image buttons, a floating action button, a seek bar, a
 * relative-layout container and text views. Variant 1 is a nested scroll view of setting list
 * items and one linear layout. The field names follow variant 0, so in variant 1 fields such as
 * seekBar and floatingButton hold setting list items. getRoot casts the root to the type its
 * variant implies.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import code.name.monkey.retromusic.views.SettingListItemView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements ViewBinding {
    // Selects which layout this binding wraps
    public final int variant;
    public final ViewGroup rootView;
    public final View firstButton;
    public final View floatingButton;
    public final View secondButton;
    public final ViewGroup container;
    public final View seekBar;
    public final View thirdButton;
    public final View fourthButton;
    public final View firstText;
    public final View secondText;
    public final View thirdText;

    /**
     * Fixes variant 0, so getRoot casts to ConstraintLayout, which succeeds because this
     * constructor only accepts a ConstraintLayout as root.
     */
    public SettingsBinding(ConstraintLayout root, AppCompatImageButton firstButton, FloatingActionButton floatingButton, AppCompatImageButton secondButton, RelativeLayout container, AppCompatSeekBar seekBar, AppCompatImageButton thirdButton, AppCompatImageButton fourthButton, MaterialTextView firstText, MaterialTextView secondText, MaterialTextView thirdText) {
        variant = 0;
        rootView = root;
        this.firstButton = firstButton;
        this.floatingButton = floatingButton;
        this.secondButton = secondButton;
        this.container = container;
        this.seekBar = seekBar;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Fixes variant 1, and fourthButton receives the linear layout. container receives a setting
     * list item, which compiles only because that view type is a ViewGroup.
     */
    public SettingsBinding(NestedScrollView root, SettingListItemView firstButton, SettingListItemView secondButton, SettingListItemView thirdButton, LinearLayout fourthButton, SettingListItemView floatingButton, SettingListItemView container, SettingListItemView seekBar, SettingListItemView firstText, SettingListItemView secondText, SettingListItemView thirdText) {
        variant = 1;
        rootView = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.floatingButton = floatingButton;
        this.container = container;
        this.seekBar = seekBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() {
        int variant = this.variant;
        ViewGroup root = rootView;
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (NestedScrollView) root;
        }
    }
}

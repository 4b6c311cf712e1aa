package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.github.muntashirakon.Music.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaybackControlsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton nextButton;
    public final FloatingActionButton playPauseButton;
    public final AppCompatImageButton previousButton;
    public final AppCompatImageButton repeatButton;
    public final AppCompatImageButton shuffleButton;

    public PlaybackControlsBinding(ConstraintLayout rootView, AppCompatImageButton nextButton, FloatingActionButton playPauseButton, AppCompatImageButton previousButton, AppCompatImageButton repeatButton, AppCompatImageButton shuffleButton) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.repeatButton = repeatButton;
        this.shuffleButton = shuffleButton;
    }

    /**
     * Binds an existing view tree. view must be a ConstraintLayout containing all five buttons,
     * otherwise this throws.
     */
    public static PlaybackControlsBinding bind(View view) {
        // id is set before each lookup, so after a null result it names the view that was missing.
        int id = R.id.nextButton;
        // Lookups run in order and stop at the first null, so later buttons are not looked up.
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (appCompatImageButton != null) {
            id = R.id.playPauseButton;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.playPauseButton);
            if (floatingActionButton != null) {
                id = R.id.previousButton;
                AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.previousButton);
                if (appCompatImageButton2 != null) {
                    id = R.id.repeatButton;
                    AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.repeatButton);
                    if (appCompatImageButton3 != null) {
                        id = R.id.shuffleButton;
                        AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.shuffleButton);
                        if (appCompatImageButton4 != null) {
                            // A root that is not a ConstraintLayout fails here with
                            // ClassCastException, after all five buttons were found.
                            return new PlaybackControlsBinding((ConstraintLayout) view, appCompatImageButton, floatingActionButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The NullPointerException carries the resource
        // name of that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

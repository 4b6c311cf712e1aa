/*
 * Binds the five playback buttons of a constraint-layout view: next, play/pause, previous, repeat
 * and shuffle. bind looks up each button by ID in a fixed order and builds the binding only when
 * all five are found. Otherwise it throws a NullPointerException naming the first missing ID.
 * getRoot returns the root unchanged.
 */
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
     * Expects the already-inflated root of the layout. It casts the view to ConstraintLayout, so a
     * root of another type throws ClassCastException, and a child of the wrong widget type fails
     * its own cast too.
     */
    public static PlaybackControlsBinding bind(View view) {
        // id is advanced before each lookup, so when a lookup returns null it still holds that ID.
        // For example, if next and play/pause are found but previous is not, the message names
        // R.id.previousButton and the later lookups are skipped.
        int id = R.id.nextButton;
        AppCompatImageButton nextButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.nextButton);
        if (nextButton != null) {
            id = R.id.playPauseButton;
            FloatingActionButton playPauseButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.playPauseButton);
            if (playPauseButton != null) {
                id = R.id.previousButton;
                AppCompatImageButton previousButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.previousButton);
                if (previousButton != null) {
                    id = R.id.repeatButton;
                    AppCompatImageButton repeatButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.repeatButton);
                    if (repeatButton != null) {
                        id = R.id.shuffleButton;
                        AppCompatImageButton shuffleButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.shuffleButton);
                        if (shuffleButton != null) {
                            return new PlaybackControlsBinding((ConstraintLayout) view, nextButton, playPauseButton, previousButton, repeatButton, shuffleButton);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}

/*
 * Checks view-binding classes under Robolectric by handing them hand-built roots and child views
 * rather than inflated layouts. Most bindings take a root, child views and, for layouts with
 * variants, a trailing integer that chooses the type the root is cast to. The root getter returns
 * the view when that type fits and throws ClassCastException when it does not.
 * PlaybackControlsBinding.bind finds its children by id in a supplied tree, and
 * NowPlayingItemBinding.inflate builds its layout into a parent. Roots come from getters that make
 * a new layout on every access, or from fields that keep one instance for identity checks.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import code.name.monkey.retromusic.views.NumberRollView
import code.name.monkey.retromusic.views.StatusBarView
import code.name.monkey.retromusic.views.insets.InsetsConstraintLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import io.github.muntashirakon.Music.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * A resumed activity is the context for every view built in these tests.
     */
    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Each access builds a new FrameLayout, and the three getters below work the same way, so two
     * reads never give the same view.
     */
    private val frame get() = FrameLayout(context)
    private val linear get() = LinearLayout(context)
    private val constraint get() = ConstraintLayout(context)
    private val coordinator get() = CoordinatorLayout(context)

    // One root of each kind, for the tests that need the same one twice.
    private val f = frame
    private val l = linear
    private val c = constraint
    private val co = coordinator
    private val card = MaterialCardView(context)
    private val scroll = NestedScrollView(context)

    /**
     * Checks, pair by pair, that a binding's root is the very view it was built with.
     */
    private fun roots(vararg pairs: Pair<View, ViewBinding>) = pairs.forEach { (root, binding) -> assertSame(root, binding.root) }

    /**
     * Each binding given here has a root of the wrong type for its variant, so reading root must
     * throw ClassCastException.
     */
    private fun mismatches(vararg bindings: ViewBinding) = bindings.forEach { binding ->
        assertThrows(ClassCastException::class.java) { binding.root }
    }

    @Test
    fun singleLayoutBindingsReturnTheirRoot() {
        // These bindings take no variant argument and return their root as is; the nulls are child
        // views the test does not read.
        val t = MaterialToolbar(context)
        roots(
            c to BaselineBinding(c, null, null, null),
            card to CardTextBinding(card, null),
            co to CoordinatorTopBarBinding(co, null),
            l to LinearScrollBinding(l, null),
            co to MainBinding(co, null, null, null),
            scroll to ScrollBinding(scroll, null),
            t to ToolbarPairBinding(t, null),
            c to PlaybackControlsBinding(c, null, null, null, null, null)
        )
    }

    @Test
    fun variantBindingsCastTheRootByVariant() {
        val insets = InsetsConstraintLayout(context)
        val numberRoll = NumberRollView(context)
        val status = StatusBarView(context)
        val collapsing = CollapsingToolbarLayout(context)
        // The last integer picks the variant and with it the root type, for example a FrameLayout
        // for CardBinding 0 and a MaterialCardView for 1. PlaylistBinding with no integer acts
        // like 0. NumberRollBinding for 1 returns its second argument, l, not f. A typed null
        // chooses the constructor overload for DetailBinding and FragmentBinding.
        roots(
            f to CardBinding(f, null, null, 0), card to CardBinding(card, null, null, 1),
            l to CheckBinding(l, null, null, null, 0), c to CheckBinding(c, null, null, null, 1),
            c to ContentBinding(c, null, null, null, null, null, null, null, 0),
            insets to ContentBinding(insets, null, null, null, null, null, null, null, 1),
            co to CoordinatorBinding(co, null, null, null, 0), c to CoordinatorBinding(c, null, null, null, 1),
            c to DetailBinding(c, null, null, null, null, null, null),
            insets to DetailBinding(insets, null as androidx.recyclerview.widget.RecyclerView?, null, null, null, null, null),
            f to FragmentBinding(f, null, null, null, null), co to FragmentBinding(co, null as CoordinatorLayout?, null, null, null),
            f to ItemBinding(f, null, null, null, 0), l to ItemBinding(l, null, null, null, 1),
            collapsing to NowPlayingItemBinding(collapsing, null, null, 0),
            c to NowPlayingItemBinding(c, null, null, 1),
            f to NumberRollBinding(f, null, null, null, 0), l to NumberRollBinding(f, l, null, null, 1),
            numberRoll to NumberRollBinding(numberRoll, null, null, null, 2),
            c to PlayerBarBinding(c, null, null, null, null, null, null, null, null, null, null),
            co to PlayerBarBinding(co, null, null, null, null, null, null, null, null, null, null),
            c to PlaylistBinding(c, null, null, null, null, 0), f to PlaylistBinding(f, null, null, null, null, 1),
            c to PlaylistBinding(c, null, null, null, null), f to PlaylistBinding(f, null, null, null, null, 3),
            c to SettingsBinding(c, null, null, null, null, null, null, null, null, null, null),
            scroll to SettingsBinding(scroll, null, null, null, null, null, null, null, null, null, null),
            c to StatusBinding(c, null, 0), status to StatusBinding(status, null, 1),
            f to ToolbarBinding(f, null, null, null, 0), f to ToolbarBinding(f, null, null, null, 1),
            co to ToolbarBinding(co, null, null, null, 2)
        )
        // Each pairs a variant with a root type that it does not accept; StatusBinding fails with
        // a FrameLayout for both 0 and 1, since above 0 accepts a ConstraintLayout and 1 a
        // StatusBarView.
        mismatches(
            CardBinding(f, null, null, 1), CheckBinding(c, null, null, null, 0), CheckBinding(l, null, null, null, 1),
            ContentBinding(c, null, null, null, null, null, null, null, 1), CoordinatorBinding(c, null, null, null, 0),
            ItemBinding(f, null, null, null, 1), NowPlayingItemBinding(c, null, null, 0), NumberRollBinding(f, null, null, null, 2),
            PlaylistBinding(f, null, null, null, null, 0), PlaylistBinding(c, null, null, null, null, 1),
            StatusBinding(f, null, 1), StatusBinding(f, null, 0), ToolbarBinding(f, null, null, null, 2)
        )
    }

    @Test
    fun checkBindingContainersCastWhateverTheVariant() {
        val image = AppCompatImageView(context)
        val box = com.google.android.material.checkbox.MaterialCheckBox(context)
        // With no variant argument, the second constructor argument comes back as secondView and
        // the third as firstView.
        val linearBinding = CheckBinding(linear, box, image, null)
        assertSame(image, linearBinding.firstView)
        assertSame(box, linearBinding.secondView)
        // On a LinearLayout root, linearContainer is the root itself and constraintContainer
        // throws; on a ConstraintLayout root, linearContainer throws instead.
        assertSame(linearBinding.rootView, linearBinding.linearContainer)
        assertThrows(ClassCastException::class.java) { linearBinding.constraintContainer }
        val text = MaterialTextView(context)
        val constraintBinding = CheckBinding(constraint, null, text, null)
        assertSame(text, constraintBinding.firstView)
        assertSame(constraintBinding.rootView, constraintBinding.root)
        assertThrows(ClassCastException::class.java) { constraintBinding.linearContainer }
    }

    /**
     * Adds the five playback buttons with their ids, the play/pause one as a FloatingActionButton.
     * The button whose id equals skip is left out, and the default of 0 leaves none out, since no
     * resource id is 0.
     */
    private fun controls(root: android.view.ViewGroup, skip: Int = 0): android.view.ViewGroup {
        val ids = listOf(R.id.nextButton, R.id.playPauseButton, R.id.previousButton, R.id.repeatButton, R.id.shuffleButton)
        ids.filter { it != skip }.forEach { id ->
            root.addView((if (id == R.id.playPauseButton) FloatingActionButton(context) else AppCompatImageButton(context)).also { it.id = id })
        }
        return root
    }

    @Test
    fun playbackControlsBindByIdAndNameTheMissingOne() {
        val root = controls(constraint)
        // bind looks each required child up by id in the given root.
        val binding = PlaybackControlsBinding.bind(root)
        assertSame(root, binding.root)
        assertSame(root.findViewById(R.id.shuffleButton), binding.shuffleButton)
        assertSame(root.findViewById(R.id.playPauseButton), binding.playPauseButton)
        // A missing child raises NullPointerException, and its message names the full resource
        // name of the missing id.
        val error = assertThrows(NullPointerException::class.java) { PlaybackControlsBinding.bind(controls(constraint, R.id.repeatButton)) }
        assertEquals("Missing required view with ID: io.github.muntashirakon.Music:id/repeatButton", error.message)
        // Even with all buttons present, a FrameLayout root fails, because the root must be a
        // ConstraintLayout.
        assertThrows(ClassCastException::class.java) { PlaybackControlsBinding.bind(controls(frame)) }
    }

    @Test
    fun nowPlayingItemInflatesIntoTheParent() {
        val parent = frame
        // inflate with a parent attaches the new layout to it: the parent gains exactly one child,
        // and that child is the binding root.
        val binding = NowPlayingItemBinding.inflate(LayoutInflater.from(context), parent)
        assertEquals(1, parent.childCount)
        assertSame(parent.getChildAt(0), binding.root)
        // The image and title are checked by type, and the title must be the same view the root
        // finds under R.id.title.
        assertTrue(binding.image is AppCompatImageView)
        assertTrue(binding.title is MaterialTextView)
        assertSame(binding.root.findViewById(R.id.title), binding.title)
    }
}

/*
 * Exercises AppUtils helpers under Robolectric against a live AppCompatActivity, covering styled
 * attributes, dialog custom views and fonts, resource reads, hints, view-tree owners, shape
 * elevation, toasts, fragment lookup and lazy view models. Each test builds its own views or
 * fragments on the shared activity field and compares the helper's result with what the framework
 * reports directly, such as the raw resource value or ViewModelProvider's instance. Fragments are
 * committed with commitNow or commitNowAllowingStateLoss, so they are attached before the helper
 * under test runs.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.WithHint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import code.name.monkey.retromusic.App
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$3`
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$4`
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$5`
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.shape.MaterialShapeDrawable
import io.github.muntashirakon.Music.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own activity,
     * already created, started and resumed by setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Adds a fragment with no container under the tag f and commits synchronously, so it is
     * attached and its resources and view model store are usable when it is returned.
     */
    private fun fragment(): Fragment {
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        return fragment
    }

    @Test
    fun styleableArraysReadTheAppsThemeAndViews() {
        // Indices into appCompatThemeAttrs are found with indexOf, so these two assertions do not
        // depend on where each attribute sits in the array.
        val theme = activity.obtainStyledAttributes(AppUtils.appCompatThemeAttrs)
        assertTrue(theme.getBoolean(AppUtils.appCompatThemeAttrs.indexOf(R.attr.windowNoTitle), false))
        assertTrue(theme.hasValue(AppUtils.appCompatThemeAttrs.indexOf(R.attr.colorPrimary)))
        theme.recycle()
        // The seek bar and colour-state reads below use fixed indices instead, so they rely on
        // cs_max sitting at 13, cs_lock_enabled at 11 and lStar at 4 in those arrays; reordering
        // the arrays breaks them.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cs_max, "50.5")
            .addAttribute(R.attr.cs_lock_enabled, "true").build()
        val seekBar = activity.obtainStyledAttributes(attrs, AppUtils.circleSeekBarAttrs)
        assertEquals(50.5f, seekBar.getFloat(13, 0f))
        assertTrue(seekBar.getBoolean(11, false))
        seekBar.recycle()
        val item = activity.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.lStar, "40").build(), AppUtils.colorStateAttrs)
        assertEquals(40f, item.getFloat(4, 0f))
        item.recycle()
        // The two markers are checked only by their string form.
        assertEquals("<NO_DECISION>", AppUtils.noDecision.toString())
        assertEquals("<NULL>", AppUtils.nullMarker.toString())
    }

    @Test
    fun customViewFollowsTheMaskBits() {
        val dialog = MaterialDialog(activity)
        // Before any custom view is set, the getter throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { AppUtils.getCustomView(dialog) }
        assertThrows(IllegalArgumentException::class.java) {
            // A mask of 1 together with false is rejected with IllegalArgumentException.
            AppUtils.setCustomView(dialog, R.layout.preference_now_playing_screen_item, false, 1)
        }
        // With true and a mask of 8 the layout is inflated, the no-vertical-padding config entry
        // ends up false, and the inflated view holds the item's title.
        AppUtils.setCustomView(dialog, R.layout.preference_now_playing_screen_item, true, 8)
        assertEquals(false, dialog.config["md.custom_view_no_vertical_padding"])
        assertTrue(AppUtils.getCustomView(dialog).findViewById<View>(R.id.title) != null)
    }

    @Test
    fun dialogFontAndButtonBar() {
        val dialog = MaterialDialog(activity)
        // A null attribute is rejected, while cs_max, which the activity theme does not resolve to
        // a font, yields null.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.getDialogFont(dialog, null) }
        assertNull(AppUtils.getDialogFont(dialog, R.attr.cs_max))
        // The button bar counts as shown only once a button exists: a null layout and a fresh
        // dialog both give false, and adding a positive button turns it true.
        assertFalse(AppUtils.shouldShowButtonBar(null))
        assertFalse(AppUtils.shouldShowButtonBar(dialog.view.buttonsLayout))
        dialog.positiveButton(text = "OK")
        assertTrue(AppUtils.shouldShowButtonBar(dialog.view.buttonsLayout))
    }

    @Test
    fun resourceReads() {
        val app = activity.application as App
        // Each helper read is compared with the framework's own value for the same resource id.
        assertEquals(app.resources.getInteger(R.integer.abc_config_activityDefaultDur), AppUtils.getResourceInteger(app, R.integer.abc_config_activityDefaultDur))
        val fragment = fragment()
        val density = fragment.resources.displayMetrics.density
        // The helper returns 16 * density + 0.5 as a float, so at a density of 1.0, 16 dp gives
        // 16.5.
        assertEquals(16 * density + 0.5f, AppUtils.dpToPx(fragment, 16f))
        assertEquals(fragment.resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material), AppUtils.getDimenPx(fragment, R.dimen.abc_action_bar_default_height_material))
    }

    @Test
    fun hintComesFromTheNearestHintedAncestor() {
        // A local FrameLayout that implements WithHint, so it can act as a hinted ancestor
        // returning a fixed text.
        class Hinted(context: Context, private val text: String) : FrameLayout(context), WithHint {
            override fun getHint(): CharSequence = text
        }
        val outer = Hinted(activity, "outer")
        val inner = Hinted(activity, "inner")
        val plain = FrameLayout(activity)
        val view = View(activity)
        // The tree is outer, then inner, then plain, then view, so the nearest hinted ancestor of
        // view is inner, two levels up, past a plain layout.
        outer.addView(inner)
        inner.addView(plain)
        plain.addView(view)
        val info = EditorInfo()
        // With no input connection the helper leaves hintText unset.
        AppUtils.applyHintFromParent(view, info, null)
        assertNull(info.hintText)
        // With a connection it takes the first WithHint ancestor going up from view, so inner wins
        // over outer.
        AppUtils.applyHintFromParent(view, info, BaseInputConnection(view, false))
        assertEquals("inner", info.hintText)
    }

    @Test
    @Config(qualifiers = "night")
    fun viewTreeOwnerAndShapeOffset() {
        val view = View(activity)
        // After this call, findViewTreeLifecycleOwner on the view returns the activity.
        AppUtils.setViewTreeLifecycleOwner(view, activity as LifecycleOwner)
        assertSame(activity, view.findViewTreeLifecycleOwner())

        // The expected offset is the sum of the ancestors' elevations, 4 + 6 = 10; the view itself
        // has no elevation.
        val outer = FrameLayout(activity).apply { elevation = 4f }
        val inner = FrameLayout(activity).apply { elevation = 6f }
        outer.addView(inner)
        inner.addView(view)
        // The dark theme enables the elevation overlay; a drawable without it is left alone.
        val disabled = MaterialShapeDrawable()
        view.background = disabled
        // A drawable created without the overlay keeps a parent elevation of 0 after the update.
        AppUtils.updateShapeOffsetFromBackground(view)
        assertEquals(0f, disabled.parentAbsoluteElevation)
        val overlay = MaterialShapeDrawable.createWithElevationOverlay(activity)
        view.background = overlay
        // The overlay drawable takes the summed ancestor elevation of 10.
        AppUtils.updateShapeOffsetFromBackground(view)
        assertEquals(10f, overlay.parentAbsoluteElevation)
    }

    @Test
    fun toastsAndFragments() {
        // Adding ContainerFragment into the content view makes its onCreateView run, so a
        // fragment_container view exists for the child below.
        val fragment = ContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The toast text is read back from Robolectric's toast shadow and must match the string
        // resource.
        AppUtils.showToastRes(fragment, androidx.appcompat.R.string.abc_action_mode_done)
        assertEquals(activity.getString(androidx.appcompat.R.string.abc_action_mode_done), ShadowToast.getTextOfLatestToast())
        val child = Fragment()
        // The child is added synchronously into the container view that ContainerFragment created.
        fragment.childFragmentManager.beginTransaction().add(R.id.fragment_container, child).commitNowAllowingStateLoss()
        // The helper must return the very child instance placed in that container.
        assertSame(child, AppUtils.findChildFragment(fragment, R.id.fragment_container))
    }

    @Test
    fun currentNavFragmentIsTheHostsChild() {
        // The nav host is added into fragment_container, so the activity's content view has to
        // supply a view with that id.
        activity.setContentView(FragmentContainerView(activity).apply { id = R.id.fragment_container })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_container, host).commitNow()
        // A host with no child fragments gives null.
        assertNull(AppUtils.getCurrentNavFragment(activity))
        val shown = Fragment()
        // A child in the host's manager is found even though it was added with only a tag and no
        // container.
        host.childFragmentManager.beginTransaction().add(shown, "shown").commitNow()
        assertSame(shown, AppUtils.getCurrentNavFragment(activity))
        // Once the container holds a plain Fragment instead of a NavHostFragment, the helper
        // throws ClassCastException.
        activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, Fragment()).commitNow()
        assertThrows(ClassCastException::class.java) { AppUtils.getCurrentNavFragment(activity) }
    }

    /**
     * Gives the fragment a FragmentContainerView with the fragment_container id, so child
     * fragments can be added into it.
     */
    class ContainerFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FragmentContainerView(inflater.context).apply { id = R.id.fragment_container }
    }

    /**
     * An empty view model; only its identity is checked.
     */
    class CountViewModel : ViewModel()

    @Test
    fun viewModelLazyUsesTheFragmentsStore() {
        val fragment = fragment()
        /**
         * The three producers are built on the same fragment and passed in order after the view
         * model class.
         */
        val lazy = AppUtils.createViewModelLazy(
            fragment, CountViewModel::class,
            `BackupFragment$special$$inlined$viewModels$default$3`(fragment),
            `BackupFragment$special$$inlined$viewModels$default$4`(fragment),
            `BackupFragment$special$$inlined$viewModels$default$5`(fragment)
        )
        /**
         * The lazy value must be the instance that the fragment's own ViewModelProvider returns,
         * which shows the lazy uses the fragment's store.
         */
        assertSame(ViewModelProvider(fragment)[CountViewModel::class.java], lazy.value)
    }
}

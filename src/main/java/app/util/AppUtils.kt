/*
 * Gathers unrelated helpers: AppUtils instances adapt several library interfaces, and the
 * companion object holds static helpers, shared caches and styleable attribute arrays. The
 * reflection helpers look up a non-public View member once, record in companion fields that the
 * lookup was tried even when it failed, and reuse the result on every later call, so that state is
 * process-wide. The data helpers convert between Song, SongRecord and SongEntity, query MediaStore
 * songs for a list of files, find cover art, and read or write text files. Other helpers resolve
 * Koin scopes, coroutine dispatchers and scopes for Room and ViewModels, the theme mode from
 * preferences, and MaterialDialog custom views and fonts. The file-level suppression lets the code
 * reach library members that are marked internal.
 */
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE",
    "EXPOSED_PARAMETER_TYPE"
)

package app.util

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.WithHint
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.window.core.Logger
import code.name.monkey.retromusic.App
import code.name.monkey.retromusic.db.SongEntity
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$3`
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$4`
import code.name.monkey.retromusic.fragments.backup.`BackupFragment$special$$inlined$viewModels$default$5`
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.repository.RealSongRepository
import code.name.monkey.retromusic.util.theme.ThemeMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.g_2
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.gson.internal.ObjectConstructor
import common.Extensions
import cursor.SortedCursor
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import org.jaudiotagger.audio.exceptions.CannotReadException
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.TagException
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import prefs.PreferenceUtil
import songs.SongRecord
import util.ByteBufferUtil

/**
 * Each instance serves as a Glide lifecycle, a window logger, a Room open-helper factory, a
 * GIF-to-bytes transcoder and a Gson object constructor at once. The class has no instance fields,
 * so every instance behaves the same and may be shared.
 */
class AppUtils : Lifecycle, Logger, g_2, SupportSQLiteOpenHelper.Factory, ResourceTranscoder<GifDrawable, ByteArray>, ObjectConstructor<Any> {

    /**
     * Sets a view's bounds through View's declared setFrame method by reflection. The lookup runs
     * only on the first call. If the method is not found, the failure is logged and every later
     * call quietly does nothing.
     */
    fun setLeftTopRightBottom(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameMethodFetched) {
            try {
                val intType = Integer.TYPE
                val method = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                setFrameMethod = method
                // getDeclaredMethod also finds non-public methods, and isAccessible must be set
                // before invoke can call one.
                method.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }
            // Set even when the lookup failed, so a missing method is searched for only once per
            // process and not on every layout pass.
            setFrameMethodFetched = true
        }
        val method = setFrameMethod
        if (method != null) {
            try {
                // The four ints are boxed into the varargs array in setFrame's parameter order:
                // left, top, right, bottom.
                method.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the caller sees the exception that setFrame
                // itself threw.
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Writes the visibility bits straight into View's mViewFlags field without going through
     * setVisibility. The field is looked up once and cached in the companion, the same way
     * setFrame is. If the field is missing or cannot be read, the call does nothing.
     */
    fun setTransitionVisibility(visibility: Int, view: View) {
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set even when the lookup failed, so the field is searched for only once.
            viewFlagsFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // For example, flags 0x4004 (INVISIBLE set) with visibility VISIBLE (0): 0x4004
                // and ~0xC gives 0x4000, and or 0 leaves 0x4000. Any bits in visibility outside
                // 0xC would also be ORed in, so only View's visibility constants belong here.
                val viewFlags = field.getInt(view)
                // 0xC masks the visibility bits of the view flags
                field.setInt(view, visibility or (viewFlags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * Builds the framework SQLite open helper by passing each field of Room's configuration
     * through unchanged. A new helper is created on every call.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }

    override fun c() {
    }

    /**
     * Hands out the GIF's encoded bytes without copying when possible. The backing array is
     * returned as it is only when it is writable and covers exactly the bytes up to the limit. For
     * example, a 100-byte array with offset 0 and limit 100 is returned itself, so it is shared
     * with the GifDrawable. With limit 60, the first 60 bytes are copied into a new array.
     */
    override fun transcode(toTranscode: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val buffer = toTranscode.get().buffer
        // A read-only buffer cannot expose its array (array() would throw), so such buffers always
        // take the copying path.
        val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
            ByteBufferUtil.SafeArray(buffer.arrayOffset(), buffer.limit(), buffer.array())
        } else {
            null
        }
        val bytes: ByteArray
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.size) {
            bytes = buffer.array()
        } else {
            // The read-only duplicate has its own position, so rewinding it to 0 leaves the
            // drawable's buffer position untouched.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return BytesResource(bytes)
    }

    /**
     * Calls onStart at once and keeps no reference to the listener. Observers therefore see a
     * lifecycle that is always started, and they never get onStop or onDestroy from this instance.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }

    override fun removeListener(listener: LifecycleListener) {
    }

    /**
     * Each call returns a new, empty, thread-safe map. Gson asks an ObjectConstructor for a fresh
     * instance every time it deserialises a value.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {
        /**
         * Fallback container for getKoinScope. It must be assigned before any component that is
         * not a Koin component asks for a scope, or that call throws.
         */
        var koin: Koin? = null

        var instance: AppUtils? = null

        /**
         * Cached reflection handles, each paired with a flag. A true flag with a null handle means
         * the lookup was already tried and failed.
         */
        var setFrameMethod: Method? = null // ViewUtilsBase
        var setFrameMethodFetched = false
        var viewFlagsField: Field? = null
        var viewFlagsFetched = false

        /**
         * openCoverArt checks these names in this order in the song's folder and stops at the
         * first one that exists, so each .jpg is tried before any .png.
         */
        val coverArtFileNames = arrayOf("cover.jpg", "album.jpg", "folder.jpg", "cover.png", "album.png", "folder.png")

        /**
         * Attribute ids passed to obtainStyledAttributes. Each entry's position is the index that
         * readers use with the returned TypedArray, so inserting or reordering entries shifts
         * every index after it.
         */
        val circleSeekBarAttrs = intArrayOf(
            io.github.muntashirakon.Music.R.attr.cs_circle_color,
            io.github.muntashirakon.Music.R.attr.cs_circle_fill,
            io.github.muntashirakon.Music.R.attr.cs_circle_progress_color,
            io.github.muntashirakon.Music.R.attr.cs_circle_stroke_width,
            io.github.muntashirakon.Music.R.attr.cs_circle_style,
            io.github.muntashirakon.Music.R.attr.cs_circle_x_radius,
            io.github.muntashirakon.Music.R.attr.cs_circle_y_radius,
            io.github.muntashirakon.Music.R.attr.cs_disable_pointer,
            io.github.muntashirakon.Music.R.attr.cs_disable_progress_glow,
            io.github.muntashirakon.Music.R.attr.cs_end_angle,
            io.github.muntashirakon.Music.R.attr.cs_hide_progress_when_empty,
            io.github.muntashirakon.Music.R.attr.cs_lock_enabled,
            io.github.muntashirakon.Music.R.attr.cs_maintain_equal_circle,
            io.github.muntashirakon.Music.R.attr.cs_max,
            io.github.muntashirakon.Music.R.attr.cs_move_outside_circle,
            io.github.muntashirakon.Music.R.attr.cs_negative_enabled,
            io.github.muntashirakon.Music.R.attr.cs_pointer_alpha_ontouch,
            io.github.muntashirakon.Music.R.attr.cs_pointer_angle,
            io.github.muntashirakon.Music.R.attr.cs_pointer_color,
            io.github.muntashirakon.Music.R.attr.cs_pointer_halo_border_width,
            io.github.muntashirakon.Music.R.attr.cs_pointer_halo_color,
            io.github.muntashirakon.Music.R.attr.cs_pointer_halo_color_ontouch,
            io.github.muntashirakon.Music.R.attr.cs_pointer_halo_width,
            io.github.muntashirakon.Music.R.attr.cs_pointer_stroke_width,
            io.github.muntashirakon.Music.R.attr.cs_progress,
            io.github.muntashirakon.Music.R.attr.cs_start_angle,
            io.github.muntashirakon.Music.R.attr.cs_use_custom_radii
        )

        /**
         * helperInstance and sharedInstance are separate objects, but since AppUtils holds no
         * instance state either can be used wherever an adapter instance is needed.
         */
        val helperInstance = AppUtils()

        /**
         * Styleable attribute array for the AppCompat theme, with the two platform attributes at
         * indexes 0 and 1 and the app attributes after them. Lookups depend on these positions.
         */
        val appCompatThemeAttrs = intArrayOf(
            android.R.attr.windowIsFloating,
            android.R.attr.windowAnimationStyle,
            io.github.muntashirakon.Music.R.attr.actionBarDivider,
            io.github.muntashirakon.Music.R.attr.actionBarItemBackground,
            io.github.muntashirakon.Music.R.attr.actionBarPopupTheme,
            io.github.muntashirakon.Music.R.attr.actionBarSize,
            io.github.muntashirakon.Music.R.attr.actionBarSplitStyle,
            io.github.muntashirakon.Music.R.attr.actionBarStyle,
            io.github.muntashirakon.Music.R.attr.actionBarTabBarStyle,
            io.github.muntashirakon.Music.R.attr.actionBarTabStyle,
            io.github.muntashirakon.Music.R.attr.actionBarTabTextStyle,
            io.github.muntashirakon.Music.R.attr.actionBarTheme,
            io.github.muntashirakon.Music.R.attr.actionBarWidgetTheme,
            io.github.muntashirakon.Music.R.attr.actionButtonStyle,
            io.github.muntashirakon.Music.R.attr.actionDropDownStyle,
            io.github.muntashirakon.Music.R.attr.actionMenuTextAppearance,
            io.github.muntashirakon.Music.R.attr.actionMenuTextColor,
            io.github.muntashirakon.Music.R.attr.actionModeBackground,
            io.github.muntashirakon.Music.R.attr.actionModeCloseButtonStyle,
            io.github.muntashirakon.Music.R.attr.actionModeCloseContentDescription,
            io.github.muntashirakon.Music.R.attr.actionModeCloseDrawable,
            io.github.muntashirakon.Music.R.attr.actionModeCopyDrawable,
            io.github.muntashirakon.Music.R.attr.actionModeCutDrawable,
            io.github.muntashirakon.Music.R.attr.actionModeFindDrawable,
            io.github.muntashirakon.Music.R.attr.actionModePasteDrawable,
            io.github.muntashirakon.Music.R.attr.actionModePopupWindowStyle,
            io.github.muntashirakon.Music.R.attr.actionModeSelectAllDrawable,
            io.github.muntashirakon.Music.R.attr.actionModeShareDrawable,
            io.github.muntashirakon.Music.R.attr.actionModeSplitBackground,
            io.github.muntashirakon.Music.R.attr.actionModeStyle,
            io.github.muntashirakon.Music.R.attr.actionModeTheme,
            io.github.muntashirakon.Music.R.attr.actionModeWebSearchDrawable,
            io.github.muntashirakon.Music.R.attr.actionOverflowButtonStyle,
            io.github.muntashirakon.Music.R.attr.actionOverflowMenuStyle,
            io.github.muntashirakon.Music.R.attr.activityChooserViewStyle,
            io.github.muntashirakon.Music.R.attr.alertDialogButtonGroupStyle,
            io.github.muntashirakon.Music.R.attr.alertDialogCenterButtons,
            io.github.muntashirakon.Music.R.attr.alertDialogStyle,
            io.github.muntashirakon.Music.R.attr.alertDialogTheme,
            io.github.muntashirakon.Music.R.attr.autoCompleteTextViewStyle,
            io.github.muntashirakon.Music.R.attr.borderlessButtonStyle,
            io.github.muntashirakon.Music.R.attr.buttonBarButtonStyle,
            io.github.muntashirakon.Music.R.attr.buttonBarNegativeButtonStyle,
            io.github.muntashirakon.Music.R.attr.buttonBarNeutralButtonStyle,
            io.github.muntashirakon.Music.R.attr.buttonBarPositiveButtonStyle,
            io.github.muntashirakon.Music.R.attr.buttonBarStyle,
            io.github.muntashirakon.Music.R.attr.buttonStyle,
            io.github.muntashirakon.Music.R.attr.buttonStyleSmall,
            io.github.muntashirakon.Music.R.attr.checkboxStyle,
            io.github.muntashirakon.Music.R.attr.checkedTextViewStyle,
            io.github.muntashirakon.Music.R.attr.colorAccent,
            io.github.muntashirakon.Music.R.attr.colorBackgroundFloating,
            io.github.muntashirakon.Music.R.attr.colorButtonNormal,
            io.github.muntashirakon.Music.R.attr.colorControlActivated,
            io.github.muntashirakon.Music.R.attr.colorControlHighlight,
            io.github.muntashirakon.Music.R.attr.colorControlNormal,
            io.github.muntashirakon.Music.R.attr.colorError,
            io.github.muntashirakon.Music.R.attr.colorPrimary,
            io.github.muntashirakon.Music.R.attr.colorPrimaryDark,
            io.github.muntashirakon.Music.R.attr.colorSwitchThumbNormal,
            io.github.muntashirakon.Music.R.attr.controlBackground,
            io.github.muntashirakon.Music.R.attr.dialogCornerRadius,
            io.github.muntashirakon.Music.R.attr.dialogPreferredPadding,
            io.github.muntashirakon.Music.R.attr.dialogTheme,
            io.github.muntashirakon.Music.R.attr.dividerHorizontal,
            io.github.muntashirakon.Music.R.attr.dividerVertical,
            io.github.muntashirakon.Music.R.attr.dropDownListViewStyle,
            io.github.muntashirakon.Music.R.attr.dropdownListPreferredItemHeight,
            io.github.muntashirakon.Music.R.attr.editTextBackground,
            io.github.muntashirakon.Music.R.attr.editTextColor,
            io.github.muntashirakon.Music.R.attr.editTextStyle,
            io.github.muntashirakon.Music.R.attr.homeAsUpIndicator,
            io.github.muntashirakon.Music.R.attr.imageButtonStyle,
            io.github.muntashirakon.Music.R.attr.listChoiceBackgroundIndicator,
            io.github.muntashirakon.Music.R.attr.listChoiceIndicatorMultipleAnimated,
            io.github.muntashirakon.Music.R.attr.listChoiceIndicatorSingleAnimated,
            io.github.muntashirakon.Music.R.attr.listDividerAlertDialog,
            io.github.muntashirakon.Music.R.attr.listMenuViewStyle,
            io.github.muntashirakon.Music.R.attr.listPopupWindowStyle,
            io.github.muntashirakon.Music.R.attr.listPreferredItemHeight,
            io.github.muntashirakon.Music.R.attr.listPreferredItemHeightLarge,
            io.github.muntashirakon.Music.R.attr.listPreferredItemHeightSmall,
            io.github.muntashirakon.Music.R.attr.listPreferredItemPaddingEnd,
            io.github.muntashirakon.Music.R.attr.listPreferredItemPaddingLeft,
            io.github.muntashirakon.Music.R.attr.listPreferredItemPaddingRight,
            io.github.muntashirakon.Music.R.attr.listPreferredItemPaddingStart,
            io.github.muntashirakon.Music.R.attr.panelBackground,
            io.github.muntashirakon.Music.R.attr.panelMenuListTheme,
            io.github.muntashirakon.Music.R.attr.panelMenuListWidth,
            io.github.muntashirakon.Music.R.attr.popupMenuStyle,
            io.github.muntashirakon.Music.R.attr.popupWindowStyle,
            io.github.muntashirakon.Music.R.attr.radioButtonStyle,
            io.github.muntashirakon.Music.R.attr.ratingBarStyle,
            io.github.muntashirakon.Music.R.attr.ratingBarStyleIndicator,
            io.github.muntashirakon.Music.R.attr.ratingBarStyleSmall,
            io.github.muntashirakon.Music.R.attr.searchViewStyle,
            io.github.muntashirakon.Music.R.attr.seekBarStyle,
            io.github.muntashirakon.Music.R.attr.selectableItemBackground,
            io.github.muntashirakon.Music.R.attr.selectableItemBackgroundBorderless,
            io.github.muntashirakon.Music.R.attr.spinnerDropDownItemStyle,
            io.github.muntashirakon.Music.R.attr.spinnerStyle,
            io.github.muntashirakon.Music.R.attr.switchStyle,
            io.github.muntashirakon.Music.R.attr.textAppearanceLargePopupMenu,
            io.github.muntashirakon.Music.R.attr.textAppearanceListItem,
            io.github.muntashirakon.Music.R.attr.textAppearanceListItemSecondary,
            io.github.muntashirakon.Music.R.attr.textAppearanceListItemSmall,
            io.github.muntashirakon.Music.R.attr.textAppearancePopupMenuHeader,
            io.github.muntashirakon.Music.R.attr.textAppearanceSearchResultSubtitle,
            io.github.muntashirakon.Music.R.attr.textAppearanceSearchResultTitle,
            io.github.muntashirakon.Music.R.attr.textAppearanceSmallPopupMenu,
            io.github.muntashirakon.Music.R.attr.textColorAlertDialogListItem,
            io.github.muntashirakon.Music.R.attr.textColorSearchUrl,
            io.github.muntashirakon.Music.R.attr.toolbarNavigationButtonStyle,
            io.github.muntashirakon.Music.R.attr.toolbarStyle,
            io.github.muntashirakon.Music.R.attr.tooltipForegroundColor,
            io.github.muntashirakon.Music.R.attr.tooltipFrameBackground,
            io.github.muntashirakon.Music.R.attr.viewInflaterClass,
            io.github.muntashirakon.Music.R.attr.windowActionBar,
            io.github.muntashirakon.Music.R.attr.windowActionBarOverlay,
            io.github.muntashirakon.Music.R.attr.windowActionModeOverlay,
            io.github.muntashirakon.Music.R.attr.windowFixedHeightMajor,
            io.github.muntashirakon.Music.R.attr.windowFixedHeightMinor,
            io.github.muntashirakon.Music.R.attr.windowFixedWidthMajor,
            io.github.muntashirakon.Music.R.attr.windowFixedWidthMinor,
            io.github.muntashirakon.Music.R.attr.windowMinWidthMajor,
            io.github.muntashirakon.Music.R.attr.windowMinWidthMinor,
            io.github.muntashirakon.Music.R.attr.windowNoTitle
        )

        /**
         * navGraphNameAttrs and fragmentNameAttrs hold the same single entry as separate arrays,
         * so android:name is at index 0 in both.
         */
        val navGraphNameAttrs = intArrayOf(android.R.attr.name)

        val fragmentNameAttrs = intArrayOf(android.R.attr.name)

        val navHostAttrs = intArrayOf(io.github.muntashirakon.Music.R.attr.defaultNavHost)

        /**
         * Symbol values are sentinels compared by reference. The string only appears in toString,
         * so two symbols with the same name are still different markers.
         */
        val noDecision = Symbol("NO_DECISION")

        val conditionFalse = Symbol("CONDITION_FALSE")

        val sharedInstance = AppUtils()

        val resumeToken = Symbol("RESUME_TOKEN")

        val removedTask = Symbol("REMOVED_TASK")

        val closedEmpty = Symbol("CLOSED_EMPTY")

        /**
         * Color-state item attributes: platform color, alpha and lStar at indexes 0 to 2, followed
         * by the app's own alpha and lStar.
         */
        val colorStateAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            io.github.muntashirakon.Music.R.attr.alpha,
            io.github.muntashirakon.Music.R.attr.lStar
        )

        /**
         * Font-provider attributes from the app namespace, indexed by position like the other
         * arrays.
         */
        val fontProviderAttrs = intArrayOf(
            io.github.muntashirakon.Music.R.attr.fontProviderAuthority,
            io.github.muntashirakon.Music.R.attr.fontProviderCerts,
            io.github.muntashirakon.Music.R.attr.fontProviderFetchStrategy,
            io.github.muntashirakon.Music.R.attr.fontProviderFetchTimeout,
            io.github.muntashirakon.Music.R.attr.fontProviderPackage,
            io.github.muntashirakon.Music.R.attr.fontProviderQuery,
            io.github.muntashirakon.Music.R.attr.fontProviderSystemFontFamily
        )

        /**
         * Font-family attributes: five platform ids first, then the app-namespace versions of the
         * same five, in a different order.
         */
        val fontFamilyAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            io.github.muntashirakon.Music.R.attr.font,
            io.github.muntashirakon.Music.R.attr.fontStyle,
            io.github.muntashirakon.Music.R.attr.fontVariationSettings,
            io.github.muntashirakon.Music.R.attr.fontWeight,
            io.github.muntashirakon.Music.R.attr.ttcIndex
        )

        /**
         * Platform gradient attributes, read by position from the TypedArray.
         */
        val gradientAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )

        /**
         * Gradient color stop: color at index 0 and offset at index 1.
         */
        val colorOffsetAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)

        val nullMarker = Symbol("NULL")

        /**
         * Returns the view added to the dialog's content layout. It throws IllegalStateException
         * when the dialog was built without one.
         */
        fun getCustomView(dialog: MaterialDialog): View {
            return dialog.view.contentLayout.customView
                ?: throw IllegalStateException("You have not setup this dialog as a customView dialog.")
        }

        /**
         * Picks the theme from preferences, with black_theme as an override. Examples: black_theme
         * on, general_theme "auto", battery saver on gives BLACK. The same with saver off and
         * night mode off gives AUTO. black_theme on with "dark" gives BLACK whatever the power
         * state. "light" never gives BLACK. Any value other than "light" or "dark" falls to AUTO.
         */
        fun getThemeMode(context: Context): ThemeMode {
            // True in battery-saver mode or when the system UI is in night mode, so either one
            // allows the black override in the first branch.
            val powersavingEnabled = isPowerSaveOrNightMode(context)
            val sharedPreferences = PreferenceUtil.sharedPreferences
            val generalTheme = Extensions.getStringOrDefault(sharedPreferences, "general_theme", "auto")

            return when {
                sharedPreferences.getBoolean("black_theme", false) && powersavingEnabled && generalTheme != "light" -> {
                    ThemeMode.BLACK
                }

                sharedPreferences.getBoolean("black_theme", false) && generalTheme == "dark" -> {
                    ThemeMode.BLACK
                }

                else -> when (generalTheme) {
                    "light" -> ThemeMode.LIGHT
                    "dark" -> ThemeMode.DARK
                    else -> ThemeMode.AUTO
                }
            }
        }

        fun getResourceInteger(app: App, resId: Int): Int {
            return app.resources.getInteger(resId)
        }

        /**
         * Finds the Koin scope for an Android component, and the first matching branch wins.
         * Components that own a scope return it. Plain Koin components use their container's root
         * scope. Anything else uses the companion koin and throws IllegalStateException while that
         * is still null.
         */
        fun getKoinScope(component: ComponentCallbacks): Scope {
            val scope: Scope =
                if (component is AndroidScopeComponent) {
                    component.scope
                } else if (component is KoinScopeComponent) {
                    component.scope
                } else if (component is KoinComponent) {
                    component.getKoin().scopeRegistry.rootScope
                } else {
                    val currentKoin = koin
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    currentKoin.scopeRegistry.rootScope
                }
            return scope
        }

        /**
         * Lazily wraps Room's query executor in a coroutine dispatcher and caches it in the
         * database's backingFieldMap. Later calls for the same database get the same dispatcher
         * instead of a new wrapper.
         */
        fun getQueryDispatcher(database: RoomDatabase): CoroutineDispatcher {
            val backingFieldMap = database.backingFieldMap
            var dispatcher = backingFieldMap["QueryDispatcher"]
            if (dispatcher == null) {
                dispatcher = ExecutorCoroutineDispatcherImpl(database.queryExecutor)
                backingFieldMap["QueryDispatcher"] = dispatcher
            }
            // The map stores values as Any, so the cast restores the dispatcher type. Nothing else
            // should put a different type under this key.
            return dispatcher as CoroutineDispatcher
        }

        /**
         * Same caching as getQueryDispatcher, but for the transaction executor under its own key,
         * so the two dispatchers never replace each other.
         */
        fun getTransactionDispatcher(database: RoomDatabase): CoroutineDispatcher {
            val backingFieldMap = database.backingFieldMap
            var dispatcher = backingFieldMap["TransactionDispatcher"]
            if (dispatcher == null) {
                dispatcher = ExecutorCoroutineDispatcherImpl(database.transactionExecutor)
                backingFieldMap["TransactionDispatcher"] = dispatcher
            }
            return dispatcher as CoroutineDispatcher
        }

        /**
         * The ViewModel keeps the scope as a closeable and closes it when it is cleared. The same
         * key string is used for both the lookup and the store, so the two must stay identical or
         * every call creates a new scope.
         */
        fun getViewModelScope(viewModel: ViewModel): CoroutineScope {
            val scope = viewModel.getCloseable<CloseableCoroutineScope>("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
            if (scope != null) {
                return scope
            }
            // SupervisorJob keeps one failing child from cancelling its siblings. Main.immediate
            // runs work at once when the caller is already on the main thread instead of posting
            // it.
            val context = SupervisorJob(null) + Dispatchers.Main.immediate
            val newScope = CloseableCoroutineScope(context)
            viewModel.addCloseable("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", newScope)
            return newScope
        }

        /**
         * Sends an exception to the context's CoroutineExceptionHandler when there is one. If
         * there is none, it goes to the global uncaught-exception path. If the handler itself
         * throws something else, that error is wrapped with the original attached as suppressed
         * and reported globally in its place. If the handler rethrows the original exception, the
         * original is reported unchanged.
         */
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                val handler = context[CoroutineExceptionHandler.Key]
                if (handler != null) {
                    handler.handleException(context, exception)
                    return
                }
            } catch (handlerError: Throwable) {
                if (exception !== handlerError) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerError)
                    Extensions.addSuppressed(wrapped, exception)
                    error = wrapped
                }
                handleUncaughtCoroutineException(context, error)
                return
            }
            handleUncaughtCoroutineException(context, error)
        }

        /**
         * Builds a Koin registry key as full class name, qualifier value, and scope qualifier's
         * toString, joined by colons. A missing qualifier becomes an empty middle part, so Foo
         * without a qualifier gives "<full name of Foo>::<scope>".
         */
        fun indexKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
            val value = qualifier?.value ?: ""
            return clazz.getFullName() + ":" + value + ":" + scopeQualifier
        }

        /**
         * Walks the tree depth-first and appends only regular files to files, in the order
         * listFiles returns them. The filter also applies to directories, so a rejected directory
         * is never entered. When listFiles returns null (not a directory or unreadable), nothing
         * is added.
         */
        fun collectFiles(files: LinkedList<File>, f: File, filter: FileFilter) {
            f.listFiles(filter)?.forEach { file ->
                when (file.isDirectory) {
                    true -> collectFiles(files, file, filter)
                    false -> files.add(file)
                }
            }
        }

        /**
         * A missing PowerManager counts as not in power-save mode. Night mode is read from the
         * configuration's uiMode night bits.
         */
        fun isPowerSaveOrNightMode(context: Context): Boolean {
            val powerSaver =
                ContextCompat.getSystemService(context, PowerManager::class.java)
                    ?.isPowerSaveMode ?: false

            val nightMode: Boolean = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                else -> false
            }

            return powerSaver || nightMode
        }

        fun createCoroutineLiveData(
            context: CoroutineContext,
            code: suspend LiveDataScope<Any?>.() -> Unit
        ): CoroutineLiveData<Any?> {
            // 5000 ms is the CoroutineLiveData timeout: after the last observer leaves, the block
            // is cancelled only if no observer returns within that time.
            return CoroutineLiveData(context, 5000L, code)
        }

        /**
         * Queries MediaStore songs whose _data matches the given files, in the user's song sort
         * order. The cursor is then wrapped in SortedCursor together with the path array before
         * being turned into Song objects. A null cursor is passed on as null.
         */
        fun getSongsForFiles(context: Context, files: LinkedList<File>): ArrayList<Song> {
            // Each path is resolved canonically, falling back to the absolute path when that
            // fails, and keeps the position of its file in the list.
            val paths = files.mapToStringArray(::getCanonicalPathOrAbsolute)

            // A placeholder list is built only for 1 to 998 files. With none, or with 999 or more,
            // both selection and arguments are null, so the query is not filtered by path.
            val selection = if (files.size > 0 && files.size < 999) {
                // n placeholders need n question marks and n-1 commas. For example, 3 files give
                // capacity 5 and the text "?,?,?", so the selection becomes "_data IN (?,?,?)".
                val placeholders = StringBuilder(files.size * 2 - 1)
                placeholders.append("?")
                for (i in 1 until files.size) {
                    placeholders.append(",?")
                }
                "_data IN (" + placeholders.toString() + ")"
            } else {
                null
            }
            val mediaStoreCursor = RealSongRepository(context).makeSongCursor(
                selection,
                if (selection == null) null else paths,
                PreferenceUtil.songSortOrder,
                true
            )
            return RealSongRepository.songs(if (mediaStoreCursor != null) SortedCursor(mediaStoreCursor, paths) else null)
        }

        /**
         * Fills the hint from the nearest WithHint ancestor, only when an input connection exists and
         * no hint is set yet. The walk stops at the first non-View parent.
         */
        fun applyHintFromParent(view: View, info: EditorInfo, connection: InputConnection?) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        fun assertFrame(frame: Continuation<*>) {
        }

        private fun LinkedList<File>.mapToStringArray(function: (File) -> String): Array<String> {
            // Keeps list order, so element i of the array is the mapped value of file i.
            return Array(this.size) { function(this[it]) }
        }

        /**
         * Reads the file line by line and joins the lines with "\n". The result has no trailing
         * newline, "\r\n" endings become "\n", and an empty file gives "". If the file cannot be
         * opened, FileNotFoundException propagates before the try block, and both streams are
         * closed even when a read fails.
         */
        fun readTextFile(file: File): String {
            val stream = FileInputStream(file)
            val reader = BufferedReader(InputStreamReader(stream))
            val sb = StringBuilder()
            var first = true
            try {
                while (true) {
                    val line = reader.readLine() ?: break
                    if (!first) {
                        sb.append("\n")
                    }
                    first = false
                    sb.append(line)
                }
            } finally {
                reader.close()
                stream.close()
            }
            return sb.toString()
        }

        /**
         * Clears the half-open range [fromIndex, toIndex). Equal bounds change nothing, and
         * indexes outside the array throw.
         */
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        /**
         * canonicalPath resolves "." and ".." and can throw IOException. In that case the trace is
         * printed and the unresolved absolute path is returned.
         */
        fun getCanonicalPathOrAbsolute(file: File): String {
            return try {
                file.canonicalPath
            } catch (e: IOException) {
                e.printStackTrace()
                file.absolutePath
            }
        }

        fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
            // Passing null clears the owner stored in the tag.
            view.setTag(io.github.muntashirakon.Music.R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Only views whose background is a MaterialShapeDrawable are updated. For any other
         * background this does nothing.
         */
        fun updateShapeOffsetFromBackground(view: View) {
            val background = view.background
            if (background is MaterialShapeDrawable) {
                updateShapeOffset(view, background)
            }
        }

        /**
         * Sums the elevation of every View ancestor up to the first parent that is not a View. For
         * example, parents at 4f and 2f give 6f. The value is used only when the drawable has
         * elevation overlay enabled.
         */
        fun updateShapeOffset(view: View, shapeDrawable: MaterialShapeDrawable) {
            if (shapeDrawable.isElevationOverlayEnabled) {
                var elevationSum = 0.0f
                var viewParent = view.parent
                while (viewParent is View) {
                    elevationSum += ViewCompat.getElevation(viewParent)

                    viewParent = viewParent.parent
                }
                // Assigns only on change, to avoid redundant work when the sum is unchanged.
                if (shapeDrawable.parentAbsoluteElevation != elevationSum) {
                    // The setter calls updateZ itself.
                    shapeDrawable.parentAbsoluteElevation = elevationSum
                }
            }
        }

        /**
         * A null layout hides the bar. Otherwise the bar is shown when at least one button is
         * visible or the checkbox prompt is visible.
         */
        fun shouldShowButtonBar(buttonBar: DialogActionButtonLayout?): Boolean {
            if (buttonBar == null) return false
            return buttonBar.visibleButtons.isNotEmpty() || Extensions.isVisible(buttonBar.checkBoxPrompt)
        }

        fun showToast(duration: Int, fragment: Fragment, s: String) {
            // requireContext throws IllegalStateException when the fragment is not attached, so
            // this must be called while it is attached.
            Toast.makeText(fragment.requireContext(), s, duration).show()
        }

        fun showToastRes(fragment: Fragment, res: Int) {
            // Resolves the string through the fragment and always uses the short duration.
            showToast(Toast.LENGTH_SHORT, fragment, fragment.getString(res))
        }

        /**
         * fontRes is a theme attribute, resolved through the dialog's window theme to a font
         * resource. A null fontRes throws. The result is null when the attribute does not point to
         * a resource, when the context is restricted, or when loading fails (the failure is
         * printed). The TypedArray is always recycled.
         */
        fun getDialogFont(dialog: MaterialDialog, fontRes: Int?): Typeface? {
            fontRes ?: throw IllegalArgumentException("font: You must specify a resource ID or literal value")

            val context = dialog.windowContext
            val array = context.theme.obtainStyledAttributes(intArrayOf(fontRes))
            var typeface: Typeface? = null
            try {
                val resourceId = array.getResourceId(0, 0)
                if (resourceId != 0) {
                    try {
                        if (!context.isRestricted) {
                            typeface = ResourcesCompat.getFont(context, resourceId)
                        }
                    } catch (throwableFont: Throwable) {
                        throwableFont.printStackTrace()
                    }
                }
            } finally {
                array.recycle()
            }

            return typeface
        }

        /**
         * Packs four flags: bit 0 = top or shouldShowTop, bit 1 = hidden or shouldShowBottom, bit
         * 2 = bottom or shouldShowTop, bit 3 = visible or shouldShowBottom. For example, only
         * shouldShowTop true gives 1 or 4 = 5, and only shouldShowBottom true gives 2 or 8 = 10.
         */
        fun combineFlags(
            hasTopVal: Boolean, hasHiddenVal: Boolean, hasBottomVal: Boolean, hasVisibleVal: Boolean,
            shouldShowTopVal: Boolean, shouldShowBottomVal: Boolean
        ): Int {
            return (if (hasTopVal || shouldShowTopVal) {1} else {0}) or
                    ((if (hasHiddenVal || shouldShowBottomVal) {1} else {0}) shl 1) or
                    ((if (hasBottomVal || shouldShowTopVal) {1} else {0}) shl 2) or
                    ((if (hasVisibleVal || shouldShowBottomVal) {1} else {0}) shl 3)
        }

        fun throwOnFailure(value: Any?) {
            // Result.Failure is the internal box Result uses for a failure. Any other value,
            // including null, passes through without effect.
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        /**
         * Passes the fields positionally, so this order must match the Song constructor's
         * parameter order exactly.
         */
        fun songFromRecord(record: SongRecord): Song {
            return Song(
                record.id, record.title, record.trackNumber, record.year, record.duration, record.data,
                record.dateModified, record.albumId, record.albumName, record.artistId, record.artistName,
                record.composer, record.albumArtist
            )
        }

        /**
         * Same positional mapping as songFromRecord, from a SongEntity.
         */
        fun songFromEntity(entity: SongEntity): Song {
            return Song(
                entity.id, entity.title, entity.trackNumber, entity.year, entity.duration, entity.data,
                entity.dateModified, entity.albumId, entity.albumName, entity.artistId, entity.artistName,
                entity.composer, entity.albumArtist
            )
        }

        fun toSongEntity(song: Song, playlistCreatorId: Long): SongEntity {
            val id = song.id
            val title = song.title
            val trackNumber = song.trackNumber
            val year = song.year
            val duration = song.duration
            val data = song.data
            val dateModified = song.dateModified
            val albumId = song.albumId
            val albumName = song.albumName
            val artistId = song.artistId
            val artistName = song.artistName
            val composer = song.composer
            val albumArtist = song.albumArtist
            // The entity's parameter order differs from Song's. The first argument is 0L,
            // playlistCreatorId goes fifth, and the song's own id goes seventh, after data.
            // Swapping any two of these longs would still compile.
            return SongEntity(
                0L, title, trackNumber, year, playlistCreatorId, data, id, duration, albumName, dateModified,
                artistName, albumId, artistId, composer, albumArtist
            )
        }

        fun songsFromEntities(entities: List<SongEntity>): List<Song> {
            // Keeps the entities' order, one Song per entity.
            return entities.map { songFromEntity(it) }
        }

        fun findChildFragment(fragment: Fragment, resId: Int): Fragment? {
            // Returns null when the child fragment manager has no fragment in that container.
            return fragment.childFragmentManager.findFragmentById(resId)
        }

        /**
         * A transform, when given, decides the text. Otherwise null appends "null", CharSequences
         * and Chars are appended directly, and anything else uses toString.
         */
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> builder.append(transform(element))
                element == null || element is CharSequence -> builder.append(element as CharSequence?)
                element is Char -> builder.append(element)
                else -> builder.append(element.toString())
            }
        }

        @Throws(IOException::class)
        fun writeTextFile(file: File, text: String) {
            // Encodes as UTF-8. Opening the stream creates the file or truncates an existing one,
            // and use closes it even when writing fails.
            val bytes = text.toByteArray(Charsets.UTF_8)
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
        }

        /**
         * Compares the browse paging extras of two bundles, with -1 meaning the key is missing. A
         * null bundle equals another bundle only when that bundle has neither key. For example,
         * null against {PAGE=0} is false, while two bundles with PAGE 2 and PAGE_SIZE 10 are equal
         * whatever else they contain.
         */
        fun areBrowsePagesEqual(data1: Bundle?, data2: Bundle?): Boolean {
            if (data1 === data2) return true
            return if (data1 == null) {
                // The === check above already returned when both are null, so data2 is non-null
                // here.
                !(data2!!.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                        data2.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            } else if (data2 == null) {
                !(data1.getInt("android.media.browse.extra.PAGE", -1) != -1 ||
                        data1.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            } else {
                !(data1.getInt("android.media.browse.extra.PAGE", -1) !=
                        data2.getInt("android.media.browse.extra.PAGE", -1) ||
                        data1.getInt("android.media.browse.extra.PAGE_SIZE", -1) !=
                        data2.getInt("android.media.browse.extra.PAGE_SIZE", -1))
            }
        }

        fun newArrayWithCapacity(size: Int): Array<Any?> {
            // Zero is allowed and returns an empty array.
            if (size < 0) throw IllegalArgumentException("capacity must be non-negative.")
            return arrayOfNulls(size)
        }

        fun <E> finishSetBuilder(builder: SetBuilder<E>): SetBuilder<E> {
            // build() is called for its effect on the builder, and the same builder is returned
            // instead of build's result.
            builder.build()
            return builder
        }

        /**
         * Appends the simple class name, '{' and the identity hash in hex. Anonymous classes have
         * an empty simpleName, so the text after the last dot of the full name is used instead;
         * for example, "com.a.Outer$1" becomes "Outer$1". Null appends "null".
         */
        fun StringBuilder.appendShortIdentity(obj: Any?) {
            if (obj == null) {
                append("null")
            } else {
                var simpleName = obj::class.java.simpleName
                if (simpleName.isEmpty()) {
                    val name = obj::class.java.name

                    val lastIndex: Int = name.lastIndexOf('.')
                    simpleName = if (lastIndex > 0) name.substring(lastIndex + 1) else name
                }
                append(simpleName)
                append('{')
                append(Integer.toHexString(System.identityHashCode(obj)))
            }
        }

        fun resolveChildPath(constantPath: String, child: String): String {
            // Plain concatenation with no normalising, so "/music" and "a.mp3" give
            // "/music/a.mp3", and a trailing separator on constantPath would be doubled.
            return constantPath + File.separator + child
        }

        /**
         * Orders nulls before any value and treats the same reference, including two nulls, as
         * equal. For example, (null, "a") gives -1 and ("a", null) gives 1.
         */
        fun <T : Comparable<T>?> compareNullable(a: T?, b: T?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        fun createShapeFactory(shapeType: Int): CornerTreatment {
            // 1 selects cut corners, and 0 or any other value falls back to rounded corners.
            return when (shapeType) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        fun toFailure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }

        fun <VM : ViewModel> createViewModelLazy(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            storeProducer: `BackupFragment$special$$inlined$viewModels$default$3`,
            extrasProducer: `BackupFragment$special$$inlined$viewModels$default$4`,
            factoryProducer: `BackupFragment$special$$inlined$viewModels$default$5`
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the store, then the factory, then the extras producer, so the
            // last two arguments change places here.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        /**
         * Returns the first child fragment of the NavHostFragment in fragment_container, or null
         * when it has none. The cast throws if that container holds no NavHostFragment.
         */
        fun getCurrentNavFragment(activity: AppCompatActivity): Fragment? {
            val navHostFragment = activity.supportFragmentManager
                .findFragmentById(io.github.muntashirakon.Music.R.id.fragment_container) as NavHostFragment
            return navHostFragment.childFragmentManager.fragments.firstOrNull()
        }

        // Bit 1 of the mask drops the resource id, bit 8 resets the padding flag to its default
        fun setCustomView(dialog: MaterialDialog, viewRes: Int?, noVerticalPadding: Boolean, mask: Int) {
            val res = if ((mask and 1) != 0) null else viewRes
            var noPadding = noVerticalPadding
            if ((mask and 8) != 0) {
                noPadding = false
            }

            // Runs after the mask is applied, so mask 1 always throws here. For example, mask 8
            // with a resource keeps the view but forces the padding flag to false.
            if (res == null) {
                throw IllegalArgumentException("customView: You must specify a resource ID or literal value")
            }

            // Stored in the dialog config before the view is added, so the stored flag matches the
            // one passed to addCustomView.
            dialog.config["md.custom_view_no_vertical_padding"] = noPadding
            dialog.view.contentLayout.addCustomView(res, null, false, noPadding, false)
        }

        fun getDimenPx(fragment: Fragment, @DimenRes dimenId: Int): Int {
            // getDimensionPixelSize rounds the dimension to whole pixels and never returns 0 for a
            // non-zero size.
            return fragment.resources.getDimensionPixelSize(dimenId)
        }

        fun dpToPx(fragment: Fragment, dp: Float): Float {
            // The +0.5 lets a caller that truncates to Int round to nearest. For example, 10 dp at
            // density 2.625 gives 26.75, which truncates to 27.
            return dp * fragment.resources.displayMetrics.density + 0.5f
        }

        /**
         * Looks first for artwork embedded in an ID3v2 tag, then for the first cover file in the
         * song's folder from coverArtFileNames. Any failure while reading the tag falls through to
         * the folder search, so a file that cannot be parsed as MP3 still gets a folder image. It
         * returns null when neither source has an image.
         */
        @Throws(FileNotFoundException::class)
        fun openCoverArt(path: String): InputStream? {
            try {
                val mp3File = MP3File(path)
                if (mp3File.hasID3v2Tag()) {
                    val artwork = mp3File.tag.firstArtwork

                    if (artwork != null) {
                        val trackImageData = artwork.binaryData
                        return ByteArrayInputStream(trackImageData)
                    }
                }
            } catch (_: ReadOnlyFileException) {
            } catch (_: InvalidAudioFrameException) {
            } catch (_: TagException) {
            } catch (_: IOException) {
            } catch (_: CannotReadException) {
            }

            // parentFile is null for a path without a folder part, and File(null, name) then
            // resolves each name against the working directory.
            val parent = File(path).parentFile
            var i = 0
            while (i < coverArtFileNames.size) {
                val coverFile = File(parent, coverArtFileNames[i])
                if (coverFile.exists()) {
                    return FileInputStream(coverFile)
                }
                i++
            }
            return null
        }

        fun mimeTypeMatches(file: File, mimeType: String, map: MimeTypeMap): Boolean {
            if (mimeType == "*/*") {
                return true
            }
            val uri = file.toURI().toString()
            val dotIndex = uri.lastIndexOf('.')
            if (dotIndex == -1) {
                return false
            }
            val fileMimeType = map.getMimeTypeFromExtension(uri.substring(dotIndex + 1).lowercase(Locale.ROOT))
                ?: return false
            if (fileMimeType == mimeType) {
                return true
            }
            val slashIndex = mimeType.lastIndexOf('/')
            if (slashIndex == -1) {
                return false
            }
            val type = mimeType.substring(0, slashIndex)
            // Only a literal "*" subtype acts as a wildcard; "audio/mpeg" against "audio/ogg"
            // fails here.
            if (mimeType.substring(slashIndex + 1) != "*") {
                return false
            }
            val fileSlashIndex = fileMimeType.lastIndexOf('/')
            if (fileSlashIndex == -1) {
                return false
            }
            return fileMimeType.substring(0, fileSlashIndex) == type
        }

        /**
         * Finds a column by its plain name, then by its backtick-quoted name, then on API 25 and
         * lower by a "table.name" or "`table.name`" suffix. For example, "id" matches the column
         * "song.id". It returns -1 when nothing matches.
         */
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            var quotedIndex = cursor.getColumnIndex("`$name`")
            if (quotedIndex < 0) {
                // Older SQLite versions may report columns prefixed with their table name
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                    val columnNames = cursor.columnNames
                    val dotSuffix = ".$name"
                    val quotedDotSuffix = ".$name`"
                    for ((i, columnName) in columnNames.withIndex()) {
                        // The length check needs at least one character before the dot, so a
                        // column named ".id" alone is not taken for "id".
                        if (columnName.length >= name.length + 2 &&
                            (columnName.endsWith(dotSuffix) ||
                                    columnName[0] == '`' && columnName.endsWith(quotedDotSuffix))
                        ) {
                            return i
                        }
                    }
                }
                // Turns any negative index into -1.
                quotedIndex = -1
            }
            return quotedIndex
        }

        /**
         * Like getColumnIndex, but throws IllegalArgumentException with the available column
         * names. If those cannot be read, "unknown" is shown instead.
         */
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            val index = getColumnIndex(cursor, name)
            if (index >= 0) {
                return index
            }
            val availableColumns = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
        }
    }
}

/*
 * Gives access to the app's default preferences. App sets context at start, and each read of
 * sharedPreferences fetches the default SharedPreferences for it. Any use before that throws
 * UninitializedPropertyAccessException.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.provider.MediaStore
import common.Extensions

object PreferenceUtil {
    /** Set by App when it starts. */
    lateinit var context: Context

    @Suppress("DEPRECATION")
    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    val songSortOrder: String
        get() = Extensions.getStringOrDefault(sharedPreferences, "song_sort_order", MediaStore.Audio.Media.DEFAULT_SORT_ORDER)
}

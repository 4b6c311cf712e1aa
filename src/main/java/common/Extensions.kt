/*
 * Small static wrappers for preference reads, suppressed exceptions and view visibility. The
 * file-level suppression lifts Kotlin's visibility checks for this file. The Material Dialogs
 * extension is imported under an alias so it is not confused with the object's own isVisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package common

import android.content.SharedPreferences
import android.view.View
import com.afollestad.materialdialogs.utils.isVisible as isViewVisible

object Extensions {
    /** A missing key and a stored null both give the default. */
    fun getStringOrDefault(prefs: SharedPreferences, key: String, default: String): String {
        return prefs.getString(key, default) ?: default
    }

    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        exception.addSuppressed(suppressed)
    }

    fun isVisible(view: View): Boolean {
        return view.isViewVisible()
    }
}

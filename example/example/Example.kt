/*
 * Starts a plain activity under Robolectric and prints what several AppUtils jobs return: whether
 * the application started Koin, the view types in an inflated now-playing item, the theme mode for
 * stored theme preferences, the songs found for two files, and one flag combination. The order
 * matters: the activity supplies the context for every later step, the preferences must be written
 * before getThemeMode reads them, and the media provider must be registered and filled before
 * getSongsForFiles queries it.
 */
package example

import android.content.ContentValues
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import binding.NowPlayingItemBinding
import java.io.File
import java.util.LinkedList
import mediastore.MediaStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceUtil

/** Runs a few jobs in the app as the host starts it, and prints what they give. */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        println("Application: " + activity.application.javaClass.name + ", Koin started: " + (AppUtils.koin != null))

        val parent = FrameLayout(activity)
        val item = NowPlayingItemBinding.inflate(LayoutInflater.from(activity), parent)
        println("Now playing item: " + item.root.javaClass.simpleName + " with " + item.image.javaClass.simpleName + " and " + item.title.javaClass.simpleName)

        PreferenceUtil.sharedPreferences.edit().putString("general_theme", "dark").putBoolean("black_theme", true).apply()
        println("Theme for dark + black: " + AppUtils.getThemeMode(activity))

        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // The files are listed b before a. DataTest expects getSongsForFiles to keep the files'
        // order, so the titles should print as Song b, then Song a.
        val files = LinkedList(listOf("/music/b.mp3", "/music/a.mp3").map(::File))
        listOf("a", "b").forEach { name ->
            activity.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put("title", "Song $name"); put("_data", "/music/$name.mp3"); put("album", "Album"); put("artist", "Artist")
            })
        }
        println("Songs for b.mp3, a.mp3: " + AppUtils.getSongsForFiles(activity, files).map { it.title })
        // DataTest expects 5 for this call, where only the fifth flag is true.
        println("Flags for top only: " + AppUtils.combineFlags(false, false, false, false, true, false))
    }
}

/*
 * Robolectric tests for the AppUtils instances helperInstance and sharedInstance, and for the Koin
 * hook that App sets up. Robolectric creates the App before each test, so Koin is already running.
 * The tests then check the view bounds and visibility helpers, debug logging, the SQLite
 * open-helper factory, GIF transcoding, listener registration and map construction, each against
 * real framework objects.
 */
package app.util

import android.util.Log
import android.view.View
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import code.name.monkey.retromusic.App
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.manager.LifecycleListener
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    /**
     * The application Robolectric built for this test, which the first test checks is an App.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun hostCreatesAppWhichStartsKoin() {
        assertTrue(context is App)
        // GlobalContext holds the Koin that startKoin created, so this checks that App.onCreate
        // stored that same instance.
        assertSame(GlobalContext.get(), AppUtils.koin)
    }

    @Test
    fun setLeftTopRightBottomSetsBoundsWithoutLayout() {
        val view = View(context)
        AppUtils.helperInstance.setLeftTopRightBottom(view, 1, 2, 30, 40)
        assertEquals(listOf(1, 2, 30, 40), listOf(view.left, view.top, view.right, view.bottom))
        // Width is right minus left: 30 - 1 = 29. This shows the bounds were set directly, without
        // a measure or layout pass.
        assertEquals(29, view.width)
    }

    @Test
    fun setTransitionVisibilityWritesOnlyTheVisibilityBits() {
        val view = View(context)
        // Clickable is set first so the test can see whether setTransitionVisibility disturbs any
        // view flag other than visibility.
        view.isClickable = true
        AppUtils.helperInstance.setTransitionVisibility(View.GONE, view)
        assertEquals(View.GONE, view.visibility)
        assertTrue(view.isClickable)
        AppUtils.helperInstance.setTransitionVisibility(View.VISIBLE, view)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun debugWritesToTheAndroidLog() {
        AppUtils.sharedInstance.debug("WindowTag", "a message")
        // single() fails unless exactly one log entry exists for the tag.
        val log = ShadowLog.getLogsForTag("WindowTag").single()
        assertEquals(Log.DEBUG, log.type)
        assertEquals("a message", log.msg)
    }

    @Test
    fun openHelperFactoryOpensAFrameworkDatabase() {
        var created = false
        // Version 1 callback. onCreate runs the first time the database is opened and creates
        // table t there.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                created = true
                db.execSQL("CREATE TABLE t (x INTEGER)")
            }

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name("a.db").callback(callback).build()
        val helper = AppUtils.sharedInstance.create(configuration)
        // Getting the writable database opens it, which runs onCreate before the insert.
        helper.writableDatabase.execSQL("INSERT INTO t VALUES (7)")
        assertTrue(created)
        helper.readableDatabase.query("SELECT x FROM t").use {
            it.moveToFirst()
            assertEquals(7, it.getInt(0))
        }
        helper.close()
    }

    @Test
    fun transcodeGivesTheWholeGifSource() {
        // A 1x1 GIF with one white pixel.
        val gif = byteArrayOf(
            0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, 0x80.toByte(), 0, 0, -1, -1, -1, 0, 0, 0,
            0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b
        )
        // BitmapPoolAdapter keeps no pool, and the decoder reads the bytes into its frame data.
        val decoder = StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter()))
        decoder.read(gif)
        // The drawable wraps the decoder that read gif, with an identity transformation and a 1x1
        // first frame.
        val drawable = GifDrawable(context, decoder, UnitTransformation.get(), 1, 1, android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        val bytes = AppUtils.sharedInstance.transcode(SimpleResource(drawable), Options()).get()
        // transcode must return the exact source bytes rather than a re-encoded image.
        assertArrayEquals(gif, bytes)
    }

    @Test
    fun addingAListenerStartsItAtOnceAndRemovingDoesNothing() {
        val events = ArrayList<String>()
        val listener = object : LifecycleListener {
            override fun onStart() { events.add("start") }
            override fun onStop() { events.add("stop") }
            override fun onDestroy() { events.add("destroy") }
        }
        // Adding calls onStart at once, and removing triggers no further callback, so the list
        // holds only start.
        AppUtils.sharedInstance.addListener(listener)
        AppUtils.sharedInstance.removeListener(listener)
        AppUtils.sharedInstance.c()
        assertEquals(listOf("start"), events)
    }

    @Test
    fun constructGivesANewEmptyMapEachCall() {
        val first = AppUtils.sharedInstance.construct()
        val second = AppUtils.sharedInstance.construct()
        // Each call must give a fresh, empty ConcurrentHashMap, so callers never share one map.
        assertTrue(first is ConcurrentHashMap<*, *> && first.isEmpty())
        assertNotSame(first, second)
    }
}

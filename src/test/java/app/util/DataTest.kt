/*
 * Robolectric tests that pin down AppUtils' data helpers. They cover theme choice from preferences
 * and from power or night mode, file collection and text I/O, media-store lookup ordered by files,
 * conversions between Song, SongEntity and SongRecord, cover-art lookup, cursor column search,
 * MIME matching, and a set of small utilities. A temporary folder holds real files for the file,
 * media and cover-art tests. The media tests register MediaStoreProvider before inserting rows.
 * The file-level suppression lets the test reach the standard library's internal SetBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.ContentValues
import android.database.MatrixCursor
import android.os.Bundle
import android.os.PowerManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.util.AppUtils.Companion.appendShortIdentity
import code.name.monkey.retromusic.db.SongEntity
import code.name.monkey.retromusic.model.Song
import code.name.monkey.retromusic.util.theme.ThemeMode
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import java.io.File
import java.io.FileFilter
import java.util.LinkedList
import kotlin.collections.builders.SetBuilder
import mediastore.MediaStoreProvider
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.id3.ID3v24Tag
import org.jaudiotagger.tag.images.ArtworkFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceUtil

@RunWith(RobolectricTestRunner::class)
class DataTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Writes both theme keys with commit, so they are stored before getThemeMode reads them, then
     * returns its result. A null general value removes that key.
     */
    private fun theme(general: String?, black: Boolean) = PreferenceUtil.sharedPreferences.edit()
        .putString("general_theme", general).putBoolean("black_theme", black).commit()
        .let { AppUtils.getThemeMode(context) }

    @Test
    fun themeModeFollowsThePreferences() {
        // With no general_theme the mode is AUTO. "light" wins over the black flag, "dark" gives
        // DARK or BLACK depending on that flag, and "auto" or an unknown value such as "sepia"
        // gives AUTO.
        assertEquals(ThemeMode.AUTO, theme(null, false))
        assertEquals(ThemeMode.LIGHT, theme("light", true))
        assertEquals(ThemeMode.DARK, theme("dark", false))
        assertEquals(ThemeMode.BLACK, theme("dark", true))
        assertEquals(ThemeMode.AUTO, theme("auto", true))
        assertEquals(ThemeMode.AUTO, theme("sepia", false))
    }

    @Test
    fun powerSavingOrNightModeMakeBlackThemeBlackUnlessLight() {
        // With power saving on, isPowerSaveOrNightMode is true. An auto theme with the black flag
        // then becomes BLACK, while light stays LIGHT and auto without black stays AUTO.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        assertTrue(AppUtils.isPowerSaveOrNightMode(context))
        assertEquals(ThemeMode.BLACK, theme("auto", true))
        assertEquals(ThemeMode.LIGHT, theme("light", true))
        assertEquals(ThemeMode.AUTO, theme("auto", false))
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(false)
        assertFalse(AppUtils.isPowerSaveOrNightMode(context))
        // With power saving off, the +night qualifier alone makes the check true again, so night
        // mode counts the same as power saving.
        RuntimeEnvironment.setQualifiers("+night")
        assertTrue(AppUtils.isPowerSaveOrNightMode(context))
    }

    @Test
    fun filesAreCollectedDepthFirstWithTheFilterOnFolders() {
        val root = folder.root
        File(root, "sub/deeper").mkdirs()
        File(root, "skip").mkdirs()
        listOf("a.mp3", "sub/b.mp3", "sub/c.txt", "sub/deeper/d.mp3", "skip/e.mp3").forEach { File(root, it).createNewFile() }
        val files = LinkedList<File>()
        // The filter also decides for folders. "skip" fails it, so e.mp3 is never reached, while
        // sub and deeper pass and are searched. As a file, c.txt fails.
        AppUtils.collectFiles(files, root, FileFilter { it.isDirectory && it.name != "skip" || it.name.endsWith(".mp3") })
        assertEquals(setOf("a.mp3", "b.mp3", "d.mp3"), files.map { it.name }.toSet())

        val text = File(root, "t.txt")
        // Writes CRLF line endings and a trailing newline. The round trip gives "a\nb", so CRLF
        // comes back as \n and the final newline is gone.
        AppUtils.writeTextFile(text, "a\r\nb\n")
        assertEquals("a\nb", AppUtils.readTextFile(text))
        // sub/../a.mp3 canonicalises to the real a.mp3 path.
        assertEquals(File(root, "a.mp3").canonicalPath, AppUtils.getCanonicalPathOrAbsolute(File(root, "sub/../a.mp3")))
        // The child is joined to the parent with the platform separator, giving /music/a.mp3 on
        // Unix-like systems.
        assertEquals("/music" + File.separator + "a.mp3", AppUtils.resolveChildPath("/music", "a.mp3"))
    }

    @Test
    fun songsForFilesComeInTheOrderOfTheFiles() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Four real files. none.mp3 gets no media row, so it stands for a file the store does not
        // know.
        val files = listOf("a.mp3", "b.mp3", "c.mp3", "none.mp3").map { folder.newFile(it) }
        files.take(3).forEachIndexed { i, file ->
            context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                // Ids run 1 to 3 and titles take letters from "cab", so a.mp3 is Song c, b.mp3 is
                // Song a and c.mp3 is Song b. Track is i, year is 2000 + i, and duration is 1000 *
                // i.
                put("_id", i + 1); put("title", "Song ${"cab"[i]}"); put("track", i); put("year", 2000 + i)
                put("duration", 1000L * i); put("_data", file.canonicalPath); put("date_modified", 5L)
                put("album_id", 9); put("album", "Album"); put("artist_id", 8); put("artist", "Artist")
            })
        }
        // Asks for c.mp3, none.mp3 and a.mp3. The unknown file is dropped and the rest keep that
        // order, giving ids 3 then 1.
        val songs = AppUtils.getSongsForFiles(context, LinkedList(listOf(files[2], files[3], files[0])))
        assertEquals(listOf(3L, 1L), songs.map { it.id })
        // Row 3 is read back in full: track 2, year 2002, duration 2000. Composer and album artist
        // are null because they were never inserted.
        assertEquals(Song(3, "Song b", 2, 2002, 2000, files[2].canonicalPath, 5, 9, "Album", 8, "Artist", null, null), songs[0])
        // Reversed input c, b, a gives ids 3, 2, 1, so the result follows the order of the files,
        // not the ids.
        assertEquals(listOf(3L, 2L, 1L), AppUtils.getSongsForFiles(context, LinkedList(files.take(3).reversed())).map { it.id })
    }

    @Test
    fun songConversionsKeepEachField() {
        val song = Song(7, "T", 3, 1999, 200, "/a.mp3", 11, 12, "Al", 13, "Ar", "C", "AA")
        // The entity takes 42 as playlistCreatorId and 0 as its own key. The other fields move
        // into the entity's order, for example duration 200 comes right after id 7.
        val entity = AppUtils.toSongEntity(song, 42)
        assertEquals(SongEntity(0, "T", 3, 1999, 42, "/a.mp3", 7, 200, "Al", 11, "Ar", 12, 13, "C", "AA"), entity)
        // Converting back drops the primary key and creator id and restores the original Song
        // exactly.
        assertEquals(song, AppUtils.songFromEntity(entity))
        assertEquals(listOf(song, song), AppUtils.songsFromEntities(listOf(entity, entity)))
        val record = songs.SongRecord(7, "T", 3, 1999, 200, "/a.mp3", 11, 12, "Al", 13, "Ar", "C", "AA")
        assertEquals(song, AppUtils.songFromRecord(record))
    }

    @Test
    fun coverArtPrefersEmbeddedArtThenTheFolderImage() {
        val mp3 = folder.newFile("track.mp3")
        // Ten MPEG-1 layer III frames, 128 kbit/s at 44.1 kHz: 417 bytes each.
        mp3.writeBytes(ByteArray(4170) { i -> if (i % 417 == 0) -1 else if (i % 417 == 1) -5 else if (i % 417 == 2) -112 else 0 })
        // Two images sit beside the track. With no tag art, the expected bytes are those of
        // album.jpg, so it is chosen over folder.png.
        File(folder.root, "folder.png").writeBytes(byteArrayOf(2))
        File(folder.root, "album.jpg").writeBytes(byteArrayOf(1))
        assertArrayEquals(byteArrayOf(1), AppUtils.openCoverArt(mp3.path)!!.readBytes())

        val art = byteArrayOf(-119, 80, 78, 71, 9)
        val file = MP3File(mp3)
        file.setID3v2Tag(ID3v24Tag().apply {
            setField(ArtworkFactory.getNew().apply { binaryData = art; mimeType = "image/png"; pictureType = 3 })
        })
        file.save()
        // Once the tag carries artwork, openCoverArt returns those embedded bytes instead of
        // album.jpg, so embedded art takes priority.
        assertArrayEquals(art, AppUtils.openCoverArt(mp3.path)!!.readBytes())

        // A track path in an empty folder, with no file on disk, gives null rather than an
        // exception.
        assertNull(AppUtils.openCoverArt(folder.newFolder("empty").path + "/none.mp3"))
    }

    @Test
    fun columnIndexFindsQuotedNamesAndThrowsWithTheColumns() {
        // The column names include a backquoted one and a table-qualified one.
        val cursor = MatrixCursor(arrayOf("_id", "`title`", "songs.artist"))
        assertEquals(0, AppUtils.getColumnIndex(cursor, "_id"))
        // "title" matches `title`, so the lookup ignores quotes around a stored name.
        assertEquals(1, AppUtils.getColumnIndex(cursor, "title"))
        // A missing name gives -1, the same convention as Cursor.getColumnIndex.
        assertEquals(-1, AppUtils.getColumnIndex(cursor, "album"))
        assertEquals(1, AppUtils.getColumnIndexOrThrow(cursor, "title"))
        val error = assertThrows(IllegalArgumentException::class.java) { AppUtils.getColumnIndexOrThrow(cursor, "album") }
        // The message lists the columns as stored, quotes included, separated by a comma and a
        // space.
        assertEquals("column 'album' does not exist. Available columns: _id, `title`, songs.artist", error.message)
    }

    @Test
    fun mimeTypesMatchExactlyOrByWildcardSubtype() {
        val map = MimeTypeMap.getSingleton()
        // Only mp3 is registered in the shadow map, so any other extension has no MIME type.
        shadowOf(map).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        assertTrue(AppUtils.mimeTypeMatches(File("x"), "*/*", map))
        // Upper-case MP3 still maps, so the extension lookup ignores case.
        assertTrue(AppUtils.mimeTypeMatches(File("a.MP3"), "audio/mpeg", map))
        assertTrue(AppUtils.mimeTypeMatches(File("a.mp3"), "audio/*", map))
        assertFalse(AppUtils.mimeTypeMatches(File("a.mp3"), "audio/mp4", map))
        assertFalse(AppUtils.mimeTypeMatches(File("a.mp3"), "video/*", map))
        assertFalse(AppUtils.mimeTypeMatches(File("a.xyz"), "audio/*", map))
        assertFalse(AppUtils.mimeTypeMatches(File("noext"), "audio/*", map))
    }

    @Test
    fun smallRules() {
        // The combined int is 5 for the fifth flag alone, 10 for the sixth alone, and 9 for the
        // first with the fourth.
        assertEquals(5, AppUtils.combineFlags(false, false, false, false, true, false))
        assertEquals(10, AppUtils.combineFlags(false, false, false, false, false, true))
        assertEquals(9, AppUtils.combineFlags(true, false, false, true, false, false))
        // Null sorts first. Two nulls compare as 0, null against "a" gives -1, and "a" against
        // null gives 1. Two values compare naturally.
        assertEquals(listOf(0, -1, 1), listOf(AppUtils.compareNullable<String>(null, null), AppUtils.compareNullable(null, "a"), AppUtils.compareNullable("a", null)))
        assertTrue(AppUtils.compareNullable("a", "b") < 0)
        // Value 1 gives a cut-corner treatment, while 0 and 7 both give a rounded one.
        assertTrue(AppUtils.createShapeFactory(1) is CutCornerTreatment)
        assertTrue(AppUtils.createShapeFactory(0) is RoundedCornerTreatment && AppUtils.createShapeFactory(7) is RoundedCornerTreatment)

        val page = Bundle().apply { putInt("android.media.browse.extra.PAGE", 1) }
        // A null bundle equals an empty one, and a page against null differs. Copies with the same
        // page extra are equal, but adding a page size makes them differ.
        assertTrue(AppUtils.areBrowsePagesEqual(null, Bundle()))
        assertFalse(AppUtils.areBrowsePagesEqual(page, null))
        assertTrue(AppUtils.areBrowsePagesEqual(page, Bundle(page)))
        assertFalse(AppUtils.areBrowsePagesEqual(page, Bundle(page).apply { putInt("android.media.browse.extra.PAGE_SIZE", 5) }))

        val builder = StringBuilder()
        // Null appends as "null" and other values as their text. A given transform wraps the
        // value, so the builder reads nullc12s<1>.
        listOf<Any?>(null, 'c', 12, "s").forEach { AppUtils.appendElement(builder, it, null) }
        AppUtils.appendElement(builder, 1, { "<$it>" })
        assertEquals("nullc12s<1>", builder.toString())
        val anonymous = object {}
        // appendShortIdentity writes null as "null". Otherwise it writes the class name after its
        // last dot, a brace and the hex identity hash.
        val identity = StringBuilder().apply { appendShortIdentity(null); append(' '); appendShortIdentity(anonymous) }
        assertEquals("null " + anonymous.javaClass.name.substringAfterLast('.') + "{" + Integer.toHexString(System.identityHashCode(anonymous)), identity.toString())

        val array = arrayOf<Any?>(1, 2, 3, 4)
        // The range end is exclusive, so indices 1 and 2 become null. The empty range 3..3 on the
        // next line changes nothing.
        AppUtils.resetRange(1, 3, array)
        AppUtils.resetRange(3, 3, array)
        assertArrayEquals(arrayOf<Any?>(1, null, null, 4), array)
        assertEquals(0, AppUtils.newArrayWithCapacity(0).size)
        // Capacity 0 is allowed, but a negative capacity throws IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.newArrayWithCapacity(-1) }

        val failure = IllegalStateException("x")
        // A plain value passes. A failure made by toFailure throws an IllegalStateException, the
        // type of the wrapped failure.
        AppUtils.throwOnFailure("value")
        assertThrows(IllegalStateException::class.java) { AppUtils.throwOnFailure(AppUtils.toFailure(failure)) }
        val set = SetBuilder<String>().apply { add("a") }
        // finishSetBuilder returns the contents, after which the builder refuses further adds.
        assertEquals(setOf("a"), AppUtils.finishSetBuilder(set))
        assertThrows(UnsupportedOperationException::class.java) { set.add("b") }
    }
}

/*
 * Reads songs from the device media store. makeSongCursor queries the external audio table with a
 * fixed projection, and songs turns the resulting cursor into Song objects. The two are tied by
 * column position: songs reads columns 0 to 12 in the order projection lists them, so the array
 * and the Song constructor call must change together.
 */
package code.name.monkey.retromusic.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore.Audio.AudioColumns
import android.provider.MediaStore.Audio.Media
import code.name.monkey.retromusic.model.Song

class RealSongRepository(private val context: Context) {

    /**
     * Queries the media store's audio table. No blacklist is kept in this part, so
     * ignoreBlacklist changes nothing here.
     */
    fun makeSongCursor(
        selection: String?,
        selectionValues: Array<String>?,
        sortOrder: String,
        ignoreBlacklist: Boolean
    ): Cursor? {
        // A null selection returns every audio row. The query may return null, and songs turns
        // that into an empty list.
        return context.contentResolver.query(
            Media.EXTERNAL_CONTENT_URI, projection, selection, selectionValues, sortOrder
        )
    }

    companion object {
        /**
         * Index order is the contract with songs. For example, index 8 is ALBUM, which feeds
         * albumName, and index 12 feeds albumArtist.
         */
        val projection = arrayOf(
            AudioColumns._ID, AudioColumns.TITLE, AudioColumns.TRACK, AudioColumns.YEAR,
            AudioColumns.DURATION, AudioColumns.DATA, AudioColumns.DATE_MODIFIED, AudioColumns.ALBUM_ID,
            AudioColumns.ALBUM, AudioColumns.ARTIST_ID, AudioColumns.ARTIST, AudioColumns.COMPOSER,
            "album_artist"
        )

        /** Reads every row into a Song and closes the cursor. A null cursor gives no songs. */
        fun songs(cursor: Cursor?): ArrayList<Song> {
            val songs = ArrayList<Song>()
            // use closes the cursor even when reading a row throws.
            cursor?.use {
                while (it.moveToNext()) {
                    songs.add(
                        Song(
                            it.getLong(0), it.getString(1), it.getInt(2), it.getInt(3), it.getLong(4),
                            it.getString(5), it.getLong(6), it.getLong(7), it.getString(8), it.getLong(9),
                            it.getString(10), it.getString(11), it.getString(12)
                        )
                    )
                }
            }
            return songs
        }
    }
}

// Stand-in for the Android media store (authority "media"), which the host has no provider for:
// one SQLite table of audio files that answers queries with their projection, selection,
// arguments and sort order. Tests and the example register it.
package mediastore

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.MediaStore.Audio.AudioColumns

class MediaStoreProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, track INTEGER," +
                        " year INTEGER, duration INTEGER, _data TEXT, date_modified INTEGER, album_id INTEGER," +
                        " album TEXT, artist_id INTEGER, artist TEXT, composer TEXT, album_artist TEXT)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        helper.readableDatabase.query("audio", projection, selection, selectionArgs, null, null, sortOrder)

    /** The title key, which the media store derives from the title, is its lower case here. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        row.put("title_key", row.getAsString(AudioColumns.TITLE)?.lowercase())
        return Uri.withAppendedPath(uri, helper.writableDatabase.insert("audio", null, row).toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        helper.writableDatabase.update("audio", values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        helper.writableDatabase.delete("audio", selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}

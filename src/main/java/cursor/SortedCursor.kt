package cursor

import android.database.AbstractCursor
import android.database.Cursor
import android.provider.MediaStore.Audio.AudioColumns

/**
 * Presents the rows of the given cursor in the order of paths, matched on the _data column. A
 * path with no row is skipped, and so is a row whose path is not given.
 */
class SortedCursor(private val cursor: Cursor, paths: Array<String>) : AbstractCursor() {
    private val order = ArrayList<Int>()

    init {
        val positions = HashMap<String, Int>()
        val dataColumn = cursor.getColumnIndexOrThrow(AudioColumns.DATA)
        while (cursor.moveToNext()) {
            positions.putIfAbsent(cursor.getString(dataColumn), cursor.position)
        }
        paths.forEach { path -> positions[path]?.let { order.add(it) } }
    }

    override fun onMove(oldPosition: Int, newPosition: Int): Boolean = cursor.moveToPosition(order[newPosition])

    override fun getCount(): Int = order.size

    override fun getColumnNames(): Array<String> = cursor.columnNames

    override fun getString(column: Int): String? = cursor.getString(column)

    override fun getShort(column: Int): Short = cursor.getShort(column)

    override fun getInt(column: Int): Int = cursor.getInt(column)

    override fun getLong(column: Int): Long = cursor.getLong(column)

    override fun getFloat(column: Int): Float = cursor.getFloat(column)

    override fun getDouble(column: Int): Double = cursor.getDouble(column)

    override fun isNull(column: Int): Boolean = cursor.isNull(column)

    override fun close() {
        super.close()
        cursor.close()
    }
}

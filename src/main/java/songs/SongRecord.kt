/*
 * A song with the same thirteen fields as Song, in the same order. AppUtils.songFromRecord
 * converts it field for field.
 */
package songs

data class SongRecord(
    val id: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val duration: Long,
    val data: String,
    val dateModified: Long,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artistName: String,
    val composer: String?,
    val albumArtist: String?
)

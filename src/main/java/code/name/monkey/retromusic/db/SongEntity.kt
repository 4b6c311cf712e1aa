package code.name.monkey.retromusic.db

/**
 * A song as a playlist holds it: songPrimaryKey is the entity's own key, id the song's.
 */
data class SongEntity(
    val songPrimaryKey: Long,
    val title: String,
    val trackNumber: Int,
    val year: Int,
    val playlistCreatorId: Long,
    val data: String,
    val id: Long,
    val duration: Long,
    val albumName: String,
    val dateModified: Long,
    val artistName: String,
    val albumId: Long,
    val artistId: Long,
    val composer: String?,
    val albumArtist: String?
)

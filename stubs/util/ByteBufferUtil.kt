// Stand-in for Glide's ByteBufferUtil.SafeArray, which Glide keeps package-private: the backing
// array of a byte buffer with the offset and limit of its view.
package util

object ByteBufferUtil {
    class SafeArray(val offset: Int, val limit: Int, val data: ByteArray)
}

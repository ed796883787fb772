package app.settings

/**
 * A buffer segment of SIZE bytes; readable bytes are data[pos until limit]. next and prev link it
 * into a chain (next also links the pool), and a shared segment shares its data with another.
 */
class BufferSegment {
    val data = ByteArray(SIZE)
    var pos = 0
    var limit = 0
    var shared = false
    var next: BufferSegment? = null
    var prev: BufferSegment? = null

    companion object {
        const val SIZE = 8192
    }
}

package app.bytes

interface ByteCopier {
    /** Returns a new array holding length bytes of data starting at from. */
    fun copyRange(data: ByteArray, from: Int, length: Int): ByteArray
}

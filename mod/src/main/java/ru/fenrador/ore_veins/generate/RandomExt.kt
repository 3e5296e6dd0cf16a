package ru.fenrador.ore_veins.generate

object RandomExt {
    // Murmur-style 64-bit hash over the UTF-8 bytes of the string
    fun String.hash64(): Long {
        val bytes = toByteArray()
        val seed = 3782874213L
        val m = 478691711750629781L
        val r = 47
        var h = seed xor bytes.size.toLong()
        var i = 0
        while (i + 8 <= bytes.size) {
            // Packs eight bytes little-endian; the fold starts from byte i, which OR-ing it again
            // leaves unchanged.
            var k = (0 until 8).fold(bytes[i].toLong() and 0xFF) { acc, j ->
                acc or ((bytes[i + j].toLong() and 0xFF) shl (8 * j))
            }
            // Long products wrap on overflow; the mixing depends on it.
            k *= m
            k = k xor (k ushr r)
            k *= m
            h = h xor k
            h *= m
            i += 8
        }

        if (i < bytes.size) {
            // tail bytes are packed from the last one down to the first
            var remaining = 0L
            for (j in bytes.size - 1 downTo i) {
                remaining = (remaining shl 8) or (bytes[j].toLong() and 0xFF)
            }
            h = h xor remaining
            h *= m
        }

        // Empty input skips both loops and still passes through this final mix.
        h = h xor (h ushr r)
        h *= m
        h = h xor (h ushr r)
        return h
    }
}

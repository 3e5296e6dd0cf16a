/*
 * Folds a list of longs into one 64-bit hash. The result depends on both the values and their
 * order, and equal input always gives equal output.
 */
package ru.fenrador.ore_veins.generate

object HashBuilder {

    private const val PRIME1: Long = -0x61c8864680b583ebL
    private const val PRIME2: Long = -4658895280553007687L
    private const val PRIME3: Long = -7723592293110705685L
    private const val PRIME4: Long = -7046029288636806825L
    private const val PRIME5: Long = 0x27D4EB2F165667C5L

    fun build(vararg args: Long): Long {
        return build(args.toList())
    }

    fun build(args: List<Long>): Long {
        if (args.isEmpty()) {
            // An empty list returns the seed constant as it is, without the final mixing.
            return PRIME5
        }

        // Adding the count makes inputs of different lengths start from different states. All
        // arithmetic here wraps on 64-bit overflow.
        var h = PRIME5 + args.size * 8L
        var i = 0

        // Values are consumed two at a time. Each lane is multiplied, rotated left by 31 and
        // multiplied again, and is then folded into h with a rotate by 27 and a multiply-add. For
        // example, five values run this loop for indices 0-1 and 2-3, which leaves index 4 for the
        // tail.
        while (i + 1 < args.size) {
            var lane1 = args[i]
            var lane2 = args[i + 1]
            lane1 *= PRIME2;
            lane1 = (lane1 shl 31) or (lane1 ushr 33);
            lane1 *= PRIME1;
            lane2 *= PRIME2;
            lane2 = (lane2 shl 31) or (lane2 ushr 33);
            lane2 *= PRIME1;

            h = h xor lane1;
            h = (h shl 27) or (h ushr 37);
            h = h * PRIME1 + PRIME4;

            h = h xor lane2;
            h = (h shl 27) or (h ushr 37);
            h = h * PRIME1 + PRIME4;
            i += 2
        }

        // An odd count leaves one value, which is mixed the same way as a single lane.
        if (i < args.size) {
            var lane = args[i]
            lane *= PRIME2;
            lane = (lane shl 31) or (lane ushr 33);
            lane *= PRIME1;
            h = h xor lane;
            h = (h shl 27) or (h ushr 37);
            h = h * PRIME1 + PRIME4;
        }

        // The final xor-shifts and multiplies spread every input bit across the whole result.
        h = h xor (h ushr 33);
        h *= PRIME2;
        h = h xor (h ushr 29);
        h *= PRIME3;
        h = h xor (h ushr 32);

        return h;
    }
}

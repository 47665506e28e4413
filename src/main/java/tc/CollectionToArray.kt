/*
 * Copies a collection's elements into an array, taking size only as a first guess: if iteration
 * yields more elements the array grows, and if fewer it is trimmed or null-terminated. The second
 * overload fills the caller's array when it is large enough.
 */
package tc

/**
 * Returned for every empty collection, so all such callers share one instance.
 */
private val EMPTY_ARRAY = arrayOf<Any?>()

private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection grew while iterating: enlarge by about half
                    var newSize = (next * 3 + 1) ushr 1
                    // True only when next * 3 + 1 passes the unsigned 32-bit range; the size is
                    // then capped, and an array already at the cap cannot grow.
                    if (newSize <= next) {
                        newSize = MAX_ARRAY_SIZE
                        if (next >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The collection shrank: a reported size of 5 with only 3 elements returns a
                    // 3-slot copy.
                    return result.copyOf(next)
                }
                i = next
            }
        }
    }
    return EMPTY_ARRAY
}

public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (iterator.hasNext()) {
        // Reuses the caller's array when it fits; otherwise allocates one of the same component
        // type, sized to the reported size.
        @Suppress("UNCHECKED_CAST")
        var result: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            val next = i + 1
            result[i] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) return result
                // the collection grew while iterating: enlarge by about half
                var newSize = (next * 3 + 1) ushr 1
                if (newSize <= next) {
                    newSize = MAX_ARRAY_SIZE
                    if (next >= MAX_ARRAY_SIZE) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (result === array) {
                    // mark the end of the elements in the caller's array
                    array[next] = null
                    return array
                }
                return result.copyOf(next)
            }
            i = next
        }
    }
    // Reached when size was nonzero but the iterator had nothing.
    if (array.isNotEmpty()) array[0] = null
    return array
}

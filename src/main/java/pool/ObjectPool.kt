package pool

/**
 * A simple implementation of [Pool] which can hold the specified amount of objects.
 *
 * @param maxSize the maximum amount of elements the pool can hold
 *
 * @throws [IllegalArgumentException] if [maxSize] <= 0
 */
public open class ObjectPool(maxSize: Int) : Pool {

    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    private fun contains(o: Any?): Boolean {
        for (ii in 0 until size) {
            if (pool[ii] === o) {
                return true
            }
        }

        return false
    }

    override fun release(instance: Any): Boolean {
        // Membership uses identity (===), so an equal but distinct object is accepted; releasing
        // the same instance twice throws IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }

        // Once all maxSize slots are filled, the instance is not kept and false is returned.
        if (size < pool.size) {
            pool[size] = instance
            size++

            return true
        }

        return false
    }

    /**
     * The last instance released is the first acquired; its slot is nulled so the pool keeps no
     * reference.
     */
    override fun acquire(): Any? {
        if (size > 0) {
            // Position next index
            size--

            // Get instance
            val instance = pool[size]

            // Clean instance from the pool
            pool[size] = null

            return instance
        }

        return null
    }

}

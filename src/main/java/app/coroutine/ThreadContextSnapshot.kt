/*
 * Holds each thread context element with the old value its update returned, so all of them can be
 * undone together.
 */
package app.coroutine

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal class ThreadContextSnapshot(val context: CoroutineContext, count: Int) {
    // In pairs
    private val values: Array<Any?> = arrayOfNulls<Any?>(count)
    private val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls<ThreadContextElement<Any?>?>(count)
    private var size: Int = 0

    fun append(element: ThreadContextElement<Any?>, value: Any?) {
        values[size] = value
        elements[size] = element
        size++
    }

    fun restore(context: CoroutineContext) {
        // Walks all count slots in reverse, so the last element applied is the first restored.
        // Every slot must have been filled by append before this runs.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}

/*
 * Applies and restores the thread-local state of the ThreadContextElement entries in a coroutine
 * context. A prior fold counts them: none gives 0, one gives the element itself, and more give an
 * Int. updateThreadContext picks its approach from that result and returns a state.
 * restoreThreadContext takes that state back and picks the matching undo.
 */
package app.coroutine

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

// Used as a result of updateThreadContext when there are no elements
// in the context that need to be updated.
@Suppress("ObjectPropertyName")
@JvmField
internal val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // With no elements, nothing was changed, so there is nothing to undo.
    if (oldState === noThreadElements) return
    // restore thread context
    if (oldState is ThreadContextSnapshot) {
        oldState.restore(context)
    } else {
        // With a single element, it is found again by folding the context, and its saved value is
        // passed back to it.
        val element = context.fold(null, findElementFolder)
            as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

// countOrElement could be one of:
// - Int - number of thread context elements in the context
// - Element - a single thread context element in the context
fun countElements(context: CoroutineContext): Any =
    context.fold<Any?>(0, countFolder)!!

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A caller may pass the earlier count result back as oldState, which skips folding the context
    // again to count it.
    val countOrElement = oldState ?: countElements(context)
    return when {
        countOrElement == 0 -> noThreadElements
        // Two or more elements: each one is updated in fold order, and its returned old value is
        // stored in a snapshot sized to the count.
        countOrElement is Int -> context.fold(ThreadContextSnapshot(context, countOrElement), applyElementFolder)
        else -> (countOrElement as ThreadContextElement<Any?>)
            .updateThreadContext(context)
    }
}

private val countFolder = CountFolder()
private val findElementFolder = FindElementFolder()
private val applyElementFolder = ApplyElementFolder()

/**
 * Turns 0 into the first element found. When a second element arrives, the count is not an Int, so
 * it becomes 1 and then 2. Each later element adds one: three elements give 3.
 */
private class CountFolder : Function2<Any?, Element, Any?> {
    override fun invoke(count: Any?, element: Element): Any? =
        if (element is ThreadContextElement<*>)
            (count as? Int ?: 1).let { if (it == 0) element else it + 1 }
        else count
}

/**
 * Keeps the first ThreadContextElement met and ignores all later ones.
 */
private class FindElementFolder : Function2<Any?, Element, Any?> {
    override fun invoke(found: Any?, element: Element): Any? = when {
        found != null -> found
        element is ThreadContextElement<*> -> element
        else -> null
    }
}

/**
 * Threads the snapshot through the fold, recording each element with the value its update
 * returned.
 */
private class ApplyElementFolder : Function2<Any?, Element, Any?> {
    override fun invoke(snapshot: Any?, element: Element): Any? {
        if (element is ThreadContextElement<*>) {
            snapshot as ThreadContextSnapshot
            snapshot.append(element as ThreadContextElement<Any?>, element.updateThreadContext(snapshot.context))
        }
        return snapshot
    }
}

/*
 * Keeps a list unallocated while it holds at most one element, where the value is that element
 * itself.
 */
package app.coroutine

// -------------------------------------
// InlineList<E> API
// -------------------------------------
fun asInlineList(single: Any? = null): Any? = single

fun addToInlineList(cur: Any?, element: Any?): Any? {
    return if (cur == null) {
        asInlineList(element)
    } else if (cur is ArrayList<*>) {
        (cur as ArrayList<Any?>).add(element)
        asInlineList(cur)
    } else {
        // A second element promotes the single value into a new ArrayList that holds both.
        asInlineList(ArrayList<Any?>(4).apply {
            add(cur)
            add(element)
        })
    }
}

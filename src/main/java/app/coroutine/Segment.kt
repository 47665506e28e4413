/*
 * Tells a Segment apart from the Closed marker by identity.
 */
package app.coroutine

fun wrap(o: Any?): Any? = o

fun asSegment(o: Any?): Segment =
    if (o !== Closed) o as Segment else error("Does not contain segment")

fun isClosed(o: Any?): Boolean = o === Closed

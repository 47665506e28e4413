/*
 * Exposes a private marker symbol, and unwraps a Removed wrapper to its node.
 */
package app.coroutine

import kotlinx.coroutines.internal.LockFreeLinkedListNode

private val conditionFalse = Symbol("CONDITION_FALSE")

public fun getConditionFalse(): Any = conditionFalse

fun Any.asNode(): LockFreeLinkedListNode = (this as? Removed)?.ref ?: this as LockFreeLinkedListNode

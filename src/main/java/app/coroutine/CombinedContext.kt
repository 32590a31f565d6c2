/*
 * Implements a coroutine context as a left-leaning chain: each node holds one element plus the
 * rest of the context on its left, and the chain ends in a plain Element. Lookups walk from the
 * newest element leftward, while fold visits elements oldest first. Removal rebuilds only the
 * nodes in front of the removed element. The hash is the sum of the element hashes.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

internal class CombinedContext(
    val element: Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {

    // Equal when both chains have the same length and every element of this one is found in the other
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    /**
     * Walks the given chain and checks that each of its elements is what this chain returns for
     * the same key; the final left is cast to Element as the chain's end.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (this[current.element.key] != current.element) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return this[(next as Element).key] == next
            }
        }
    }

    // Number of elements in the chain; the innermost combined context holds two
    private fun size(): Int {
        var current = this
        var count = 2
        while (true) {
            // Example: element over (element over Element) counts 3.
            current = current.left as? CombinedContext ?: return count
            count++
        }
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var current = this
        while (true) {
            // The newest element is checked first, and a match ends the walk.
            current.element[key]?.let { return it }
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds the left part first, so operation sees elements from oldest to newest.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, the rest of the chain is the result. Otherwise the key is
        // removed from left: an unchanged left returns this node, an emptied left leaves just this
        // element, and any other change builds a new node.
        return element[key]?.let { left } ?: left.minusKey(key).let { newLeft ->
            when {
                newLeft === left -> this
                newLeft === EmptyCoroutineContext -> element
                else -> CombinedContext(element, newLeft)
            }
        }
    }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    /**
     * Two elements A then B print as "[A, B]".
     */
    override fun toString(): String = "[" +
            fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } +
            "]"
}

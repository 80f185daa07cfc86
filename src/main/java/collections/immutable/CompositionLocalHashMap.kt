/*
 * Holds an immutable mapping from each CompositionLocal to the State carrying its value, kept in a
 * persistent trie with a stored size. Both builder overrides return a new
 * CompositionLocalHashMapBuilder that starts from this map.
 */
package collections.immutable

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import c0.t1_2
import e0.b_2
import f0.c_2
import f0.e_2

class CompositionLocalHashMap(node: TrieNode<CompositionLocal<Any?>, State<Any?>>, size: Int) :
    c_2<CompositionLocal<Any?>, State<Any?>>(node, size),
    t1_2 {

    override fun b_3(): e_2<CompositionLocal<Any?>, State<Any?>> = CompositionLocalHashMapBuilder(this)

    override fun j(): b_2<CompositionLocal<Any?>, State<Any?>> = CompositionLocalHashMapBuilder(this)

    companion object {
        // Shared empty instance backed by the empty trie node.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val EMPTY = CompositionLocalHashMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>,
            0
        )
    }
}

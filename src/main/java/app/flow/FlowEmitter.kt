/*
 * Wraps a collector as a suspending function that forwards each received value to its f.
 */
package app.flow

import kotlinx.coroutines.flow.g_2

class FlowEmitter(val collector: g_2<Any?>) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        collector.f(value)
    }
}

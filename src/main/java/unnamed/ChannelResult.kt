/*
 * Holds either a channel element or a Closed marker in one untyped value, so a result needs no
 * extra object unless the channel closed.
 */
package unnamed

import kotlin.jvm.JvmField
import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
inline class ChannelResult<out T>(private val value: Any?) {
    val isClosed: Boolean get() = value is Closed

    @Suppress("UNCHECKED_CAST")
    fun getOrThrow(): T = if (value is Closed) error("Channel was closed") else value as T

    fun closedCause(): Throwable? =
        if (value is Closed) value.cause else error("Channel was not closed")

    internal class Closed(@JvmField val cause: Throwable?) {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        // A null cause hashes to 0 through Kotlin's nullable hashCode extension, which matches
        // equals treating two null causes as equal.
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {}

    override fun toString(): String = if (value is Closed) value.toString() else "Value($value)"
}

/*
 * Context manager whose current() always returns Context.none.
 */
package aws.smithy.kotlin.runtime.telemetry.context

internal object NoOpContextManager : ContextManager {
    override fun current(): Context = Context.none
}

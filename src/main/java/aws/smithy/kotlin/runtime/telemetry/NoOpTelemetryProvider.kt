/*
 * Supplies a telemetry provider whose logger, meter, tracer and context providers are each the
 * matching interface's none instance, fixed once because the object is a singleton.
 */
package aws.smithy.kotlin.runtime.telemetry

import aws.smithy.kotlin.runtime.telemetry.context.ContextManager
import aws.smithy.kotlin.runtime.telemetry.logging.LoggerProvider
import aws.smithy.kotlin.runtime.telemetry.metrics.MeterProvider
import aws.smithy.kotlin.runtime.telemetry.trace.TracerProvider

internal object NoOpTelemetryProvider : TelemetryProvider {
    override val loggerProvider: LoggerProvider = LoggerProvider.none
    override val meterProvider: MeterProvider = MeterProvider.none
    override val tracerProvider: TracerProvider = TracerProvider.none

    override val contextManager: ContextManager = ContextManager.none
}

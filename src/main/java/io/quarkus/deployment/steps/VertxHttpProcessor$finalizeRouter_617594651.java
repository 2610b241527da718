/*
 * Completes the HTTP router at startup. It collects handlers that earlier tasks stored in the
 * shared startup context and passes them, along with configuration, to
 * VertxHttpRecorder.finalizeRouter. The CORS handler under proxykey45 and the websocket handler
 * under proxykey99 become priority filters. The routers under proxykey101 and proxykey102, and the
 * proxykey60 supplier, are read back as well. The tasks that store those keys must therefore run
 * before this one.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$finalizeRouter_617594651
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] results = new Object[11];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // The graceful shutdown handler is stored under proxykey104 first. That same key is read
        // back at the end and passed to finalizeRouter as the GracefulShutdownFilter.
        results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        context
                .putValue("proxykey104",
                        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                                .createGracefulShutdownHandler());
        // The capacity of two matches the two filters added below: CORS at priority 300 and the
        // proxykey99 handler at priority 100.
        results[5] = new java.util.ArrayList(2);
        results[1] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1])
                .setHandler(
                        (io.vertx.core.Handler) context.getValue("proxykey45"));
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1])
                .setPriority(300);
        // Slots 2 and 4 are only second references to the filters in slots 1 and 3. Assigning them
        // does not create new filters.
        results[2] = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[1]);
        results[3] = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[3])
                .setHandler(
                        (io.vertx.core.Handler) context.getValue("proxykey99"));
        ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[3])
                .setPriority(100);
        results[4] = ((io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter) results[3]);
        ((java.util.Collection) results[5])
                .add(results[2]);
        ((java.util.Collection) results[5])
                .add(results[4]);
        // The list holds the CORS filter first, then the proxykey99 filter. Each filter carries
        // its own priority value.
        results[6] = results[5];
        results[7] = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
        // The proxykey102 router is passed as an Optional. ofNullable gives Optional.empty if
        // getValue returns null, instead of passing null on.
        results[8] = java.util.Optional
                .ofNullable(context.getValue("proxykey102"));
        results[9] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        // The finalizeRouter call below also takes fixed arguments: the path "/api/agent", launch
        // mode NORMAL, false and null. It also takes the proxykey86 bean container, the proxykey93
        // consumer and the proxykey56 executor.
        results[10] = io.quarkus.runtime.generated.Config.ShutdownConfig;
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                .finalizeRouter(
                        (io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey86"),
                        (java.util.function.Consumer) context.getValue("proxykey93"),
                        (java.util.List) results[6],
                        (java.util.function.Supplier) context.getValue("proxykey60"),
                        (io.quarkus.runtime.LiveReloadConfig) results[7],
                        (java.util.Optional) results[8],
                        (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey101"),
                        "/api/agent",
                        (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode
                                .valueOf("NORMAL"),
                        (java.lang.Boolean) false,
                        null,
                        (io.quarkus.vertx.http.runtime.HttpConfiguration) results[9],
                        (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context
                                .getValue("proxykey104"),
                        (io.quarkus.runtime.shutdown.ShutdownConfig) results[10],
                        (java.util.concurrent.Executor) context.getValue("proxykey56"));
    }
}

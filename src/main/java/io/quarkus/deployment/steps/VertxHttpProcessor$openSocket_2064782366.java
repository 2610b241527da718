/*
 * Starts the HTTP server at startup. It passes the proxykey60 supplier, the shutdown context, the
 * build-time and runtime HTTP configuration and the proxykey33 supplier to
 * VertxHttpRecorder.startServer. The shutdown context is read under its full class name rather
 * than under a proxykey.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$openSocket_2064782366
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] results = new Object[5];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[1] = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        results[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        // An empty list is passed as the List argument, and nothing is added to it here.
        results[3] = new java.util.ArrayList();
        results[4] = results[3];
        // Besides the context values and configuration, startServer receives launch mode NORMAL
        // and the fixed flags false, true and false.
        results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                .startServer(
                        (java.util.function.Supplier) context.getValue("proxykey60"),
                        (io.quarkus.runtime.ShutdownContext) context
                                .getValue("io.quarkus.runtime.ShutdownContext"),
                        (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) results[1],
                        (io.quarkus.vertx.http.runtime.HttpConfiguration) results[2],
                        (io.quarkus.runtime.LaunchMode) io.quarkus.runtime.LaunchMode
                                .valueOf("NORMAL"),
                        (java.lang.Boolean) false, (java.lang.Boolean) true,
                        (java.util.function.Supplier) context.getValue("proxykey33"),
                        (java.util.List) results[4],
                        (java.lang.Boolean) false);
    }
}

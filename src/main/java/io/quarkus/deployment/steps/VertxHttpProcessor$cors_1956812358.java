/*
 * Creates the CORS handler from the HTTP configuration at startup and stores it in the startup
 * context under proxykey45. The router finalization task reads that key and wraps the handler in a
 * filter with priority 300.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$cors_1956812358
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        results[0] = new io.quarkus.vertx.http.runtime.cors.CORSRecorder();
        context
                .putValue("proxykey45",
                        ((io.quarkus.vertx.http.runtime.cors.CORSRecorder) results[0])
                                .corsHandler(
                                        (io.quarkus.vertx.http.runtime.HttpConfiguration) results[1]));
    }
}

/*
 * Creates the HTTP request body handler at startup and stores it in the shared startup context
 * under proxykey67, where later tasks can fetch it by that key.
 */
package io.quarkus.deployment.steps;

public class VertxHttpProcessor$bodyHandler1204734842
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // Slot 1 holds the HTTP configuration and slot 0 the recorder. The array only carries them
        // between these statements.
        results[1] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        context
                .putValue("proxykey67",
                        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                                .createBodyHandler(
                                        (io.quarkus.vertx.http.runtime.HttpConfiguration) results[1]));
    }
}

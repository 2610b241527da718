/*
 * Passes the executor stored under proxykey56 to a new WebsocketRecorder through setupWorker at
 * startup. The router finalization task reads the same proxykey56 key for its executor argument.
 */
package io.quarkus.deployment.steps;

public class WebsocketProcessor$setupWorker548595205
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("WebsocketProcessor.setupWorker");
        Object[] results = new Object[1];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[0] = new io.quarkus.undertow.websockets.runtime.WebsocketRecorder();
        ((io.quarkus.undertow.websockets.runtime.WebsocketRecorder) results[0])
                .setupWorker(
                        (java.util.concurrent.Executor) context.getValue("proxykey56"));
    }
}

/*
 * Registers the websocket endpoint at startup in two steps. First, createDeploymentInfo builds
 * deployment info from three sets and stores it under proxykey97. Then createHandler reads that
 * value back, together with the proxykey86 bean container and the proxykey61 supplier, and stores
 * the resulting handler under proxykey99. The router finalization task wraps proxykey99 in a
 * filter with priority 100.
 */
package io.quarkus.deployment.steps;

public class WebsocketProcessor$deploy1822837029
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("WebsocketProcessor.deploy");
        Object[] results = new Object[7];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        // The first set holds one endpoint class name. The second and third sets stay empty.
        results[1] = new java.util.HashSet();
        ((java.util.Collection) results[1])
                .add("eu.jaldato.cloudserver.websocket.WebsocketServerEndpoint");
        results[2] = results[1];
        results[3] = new java.util.HashSet();
        results[4] = results[3];
        results[5] = new java.util.HashSet();
        results[6] = results[5];
        results[0] = new io.quarkus.undertow.websockets.runtime.WebsocketRecorder();
        // Besides the three sets, createDeploymentInfo receives the literals 65536 and false.
        context
                .putValue("proxykey97",
                        ((io.quarkus.undertow.websockets.runtime.WebsocketRecorder) results[0])
                                .createDeploymentInfo(
                                        (java.util.Set) results[2],
                                        (java.util.Set) results[4],
                                        (java.util.Set) results[6],
                                        65536,
                                        (java.lang.Boolean) false));
        // proxykey97 must already be stored at this point, because createHandler's deployment info
        // is fetched back from the context by that key.
        context
                .putValue("proxykey99",
                        ((io.quarkus.undertow.websockets.runtime.WebsocketRecorder) results[0])
                                .createHandler(
                                        (io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey86"),
                                        (java.util.function.Supplier) context.getValue("proxykey61"),
                                        (io.undertow.websockets.WebSocketDeploymentInfo) context
                                                .getValue("proxykey97")));
    }
}

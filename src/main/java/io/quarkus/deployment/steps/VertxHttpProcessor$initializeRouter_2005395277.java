package io.quarkus.deployment.steps;

public class VertxHttpProcessor$initializeRouter_2005395277
        implements
            io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] results = new Object[7];
        deploy_0(context, results);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] results) {
        results[0] = new io.quarkus.vertx.http.runtime.VertxHttpRecorder();
        // Each initializeRouter call's result is stored under its own key, so the two keys are set
        // independently even though they share one supplier.
        context
                .putValue("proxykey101",
                        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                                .initializeRouter(
                                        (java.util.function.Supplier) context.getValue("proxykey60")));
        context
                .putValue("proxykey102",
                        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                                .initializeRouter(
                                        (java.util.function.Supplier) context.getValue("proxykey60")));
        // The route is handed to addRoute as a Function. Only its path is set here, so the swagger
        // route gets no explicit order, unlike the two routes below.
        results[1] = new io.quarkus.vertx.http.runtime.BasicRoute();
        ((io.quarkus.vertx.http.runtime.BasicRoute) results[1])
                .setPath("/api/swagger");
        results[2] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[1]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                .addRoute(
                        (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey102"),
                        (java.util.function.Function) results[2],
                        (io.vertx.core.Handler) context.getValue("proxykey53"),
                        (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType
                                .valueOf("BLOCKING"));
        results[3] = new io.quarkus.vertx.http.runtime.BasicRoute();
        ((io.quarkus.vertx.http.runtime.BasicRoute) results[3])
                .setPath("/");
        ((io.quarkus.vertx.http.runtime.BasicRoute) results[3])
                .setOrder(10001);
        results[4] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[3]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                .addRoute(
                        (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey101"),
                        (java.util.function.Function) results[4],
                        (io.vertx.core.Handler) context.getValue("proxykey95"),
                        (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType
                                .valueOf("NORMAL"));
        results[5] = new io.quarkus.vertx.http.runtime.BasicRoute();
        ((io.quarkus.vertx.http.runtime.BasicRoute) results[5])
                .setPath("/*");
        ((io.quarkus.vertx.http.runtime.BasicRoute) results[5])
                .setOrder(10001);
        // As with the other routes, slot 6 is just a second reference to the route built in slot
        // 5.
        results[6] = ((io.quarkus.vertx.http.runtime.BasicRoute) results[5]);
        ((io.quarkus.vertx.http.runtime.VertxHttpRecorder) results[0])
                .addRoute(
                        (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey101"),
                        (java.util.function.Function) results[6],
                        (io.vertx.core.Handler) context.getValue("proxykey95"),
                        (io.quarkus.vertx.http.runtime.HandlerType) io.quarkus.vertx.http.runtime.HandlerType
                                .valueOf("NORMAL"));
    }
}

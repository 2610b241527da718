/*
 * Configures Vert.x on the shared executor from "proxykey56" and publishes three values: the
 * Vert.x instance under "proxykey60" and the mainSupplier and bossSupplier results under
 * "proxykey61" and "proxykey62".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

     @Override
     public void deploy(StartupContext context) {
          context.setCurrentBuildStepName("VertxCoreProcessor.build");
          deploy_0(context, new Object[4]);
     }

     public void deploy_0(StartupContext context, Object[] methodContext) {
          methodContext[1] = Config.VertxConfiguration;
          // An empty list is passed to configureVertx; anything meant for it must be added before
          // that call.
          methodContext[2] = new java.util.ArrayList();
          methodContext[3] = methodContext[2];
          methodContext[0] = new VertxCoreRecorder();
          context.putValue("proxykey60", ((VertxCoreRecorder) methodContext[0]).configureVertx((VertxConfiguration) methodContext[1], LaunchMode.valueOf("NORMAL"), (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), (List) methodContext[3], (ExecutorService) context.getValue("proxykey56")));
          // mainSupplier and bossSupplier are called after configureVertx, on the same recorder
          // instance.
          context.putValue("proxykey61", ((VertxCoreRecorder) methodContext[0]).mainSupplier());
          context.putValue("proxykey62", ((VertxCoreRecorder) methodContext[0]).bossSupplier());
     }
}

/*
 * Registers shutdown listeners: it wraps the one listener stored under "proxykey104" by an earlier
 * task in a list and hands it, with the shutdown config, to ShutdownRecorder.setListeners.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {

     @Override
     public void deploy(StartupContext context) {
          context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
          deploy_0(context, new Object[4]);
     }

     public void deploy_0(StartupContext context, Object[] methodContext) {
          // Capacity 1 matches the single listener; each extra listener would need its own
          // getValue and add.
          methodContext[1] = new java.util.ArrayList(1);
          ((Collection) methodContext[1]).add(context.getValue("proxykey104"));
          // Slot 2 aliases the same list, which is passed on as is.
          methodContext[2] = methodContext[1];
          methodContext[3] = Config.ShutdownConfig;
          methodContext[0] = new ShutdownRecorder();
          ((ShutdownRecorder) methodContext[0]).setListeners((List) methodContext[2], (ShutdownConfig) methodContext[3]);
     }
}

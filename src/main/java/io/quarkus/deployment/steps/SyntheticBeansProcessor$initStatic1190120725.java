/*
 * Passes three context values to ArcRecorder.initStaticSupplierBeans in one map, keyed by bean
 * type and identifier. The Jackson config support, data-source support and RESTEasy config support
 * come from "proxykey71", "proxykey19" and "proxykey31". The tasks that store those keys must run
 * first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

     @Override
     public void deploy(StartupContext context) {
          context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
          deploy_0(context, new Object[3]);
     }

     public void deploy_0(StartupContext context, Object[] methodContext) {
          // Same key form as the runtime variant: type name with underscores for dots plus an
          // identifier suffix.
          methodContext[1] = new java.util.HashMap();
          ((Map) methodContext[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey71"));
          ((Map) methodContext[1]).put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey19"));
          ((Map) methodContext[1]).put("io_quarkus_hibernate_validator_runtime_jaxrs_ResteasyConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", context.getValue("proxykey31"));
          // Slot 2 aliases the map for the recorder call.
          methodContext[2] = methodContext[1];
          methodContext[0] = new ArcRecorder();
          ((ArcRecorder) methodContext[0]).initStaticSupplierBeans((Map) methodContext[2]);
     }
}

/*
 * Obtains the ArC container through ArcRecorder.getContainer, passing the ShutdownContext found in
 * the startup context, and stores it under "proxykey84". It then reads that container back and
 * passes it with a one-element list to initBeanContainer, whose result goes under "proxykey86".
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources_1025303321 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, new Object[3]);
    }

    
    /**
     * The list holds the value stored under "proxykey79", so that value must already be in the
     * context when this step runs.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] SP) {
        
        //0
        SP[0] = new io.quarkus.arc.runtime.ArcRecorder();
        //1
        context.putValue("proxykey84", ((io.quarkus.arc.runtime.ArcRecorder)SP[0]).getContainer((io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext")));
        //2
        SP[1] = new java.util.ArrayList(1);
        //3
        ((java.util.Collection)SP[1]).add(context.getValue("proxykey79"));
        //4
        SP[2] = (java.util.List)SP[1];
        //5
        context.putValue("proxykey86", ((io.quarkus.arc.runtime.ArcRecorder)SP[0]).initBeanContainer((io.quarkus.arc.ArcContainer)context.getValue("proxykey84"), (java.util.List)SP[2]));
    }
}

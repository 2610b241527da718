/*
 * Hands BlockingOperationRecorder.control a one-element list holding the value found in the
 * startup context under "proxykey23". The list is built in SP[1] and referenced again from SP[2],
 * and only then is the recorder created; three slots cover every index used.
 */
package io.quarkus.deployment.steps;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {

    public BlockingOperationControlBuildStep$blockingOP558072755() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] SP) {

        //0
        SP[1] = new java.util.ArrayList(1);
        //1
        ((java.util.Collection)SP[1]).add(context.getValue("proxykey23"));
        //2
        SP[2] = (java.util.List)SP[1];        
        //3
        SP[0] = new io.quarkus.runtime.BlockingOperationRecorder();
        //4
        ((io.quarkus.runtime.BlockingOperationRecorder)SP[0]).control((java.util.List)SP[2]);
    }

}

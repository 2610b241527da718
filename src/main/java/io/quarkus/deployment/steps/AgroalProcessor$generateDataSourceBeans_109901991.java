/*
 * Creates data source suppliers for "metadata" and "objects" and stores them in the startup
 * context under "proxykey35" and "proxykey38", where later startup tasks can read them.
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceBeans_109901991 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, new Object[2]);
    }

    
    /**
     * Both suppliers come from one recorder and the same DataSourcesRuntimeConfig held in LP[1];
     * only the data source name passed differs.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] LP) {
        
        //0
        LP[1] = io.quarkus.runtime.generated.Config.DataSourcesRuntimeConfig;
        
        //1
        LP[0] = new io.quarkus.agroal.runtime.AgroalRecorder();
        
        //2
        context.putValue("proxykey35", ((io.quarkus.agroal.runtime.AgroalRecorder)LP[0]).agroalDataSourceSupplier("metadata", (io.quarkus.datasource.runtime.DataSourcesRuntimeConfig)LP[1]));
        //3
        context.putValue("proxykey38", ((io.quarkus.agroal.runtime.AgroalRecorder)LP[0]).agroalDataSourceSupplier("objects", (io.quarkus.datasource.runtime.DataSourcesRuntimeConfig)LP[1]));
    }
    
}

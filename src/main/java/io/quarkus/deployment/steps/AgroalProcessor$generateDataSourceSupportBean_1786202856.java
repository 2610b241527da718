/*
 * Assembles a DataSourceSupport describing two data sources, "metadata" and "objects", and stores
 * a supplier for it in the startup context under "proxykey19". deploy_0 builds each
 * DataSourceSupport$Entry, puts both in a HashMap keyed by data source name, attaches that map and
 * two false flags to the support object, then hands it to
 * AgroalRecorder.dataSourceSupportSupplier.
 */
package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceSupportBean_1786202856 implements io.quarkus.runtime.StartupTask {

    public AgroalProcessor$generateDataSourceSupportBean_1786202856() {
    }

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        // Nine slots span SP[0] through SP[8], the highest index deploy_0 writes; a smaller array
        // would throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[9]);
    }

    /**
     * Both entries carry the resolved kind "other" and the driver class org.sqlite.JDBC, and
     * neither is marked default, so the map holds no default data source. Each map key repeats its
     * entry's dataSourceName; putting a repeated key into the HashMap would replace the earlier
     * entry. The recorder is created only after the support object is complete, so the supplier
     * receives it with its entries and flags already set.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] SP) {

        //0
        SP[7] = new io.quarkus.agroal.runtime.DataSourceSupport();
        //1
        SP[5] = new java.util.HashMap();
        //2
        SP[1] = new io.quarkus.agroal.runtime.DataSourceSupport$Entry();
        
        //3
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[1]).dataSourceName = "metadata";
        //4
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[1]).resolvedDbKind = "other";
        //5
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[1]).resolvedDriverClass = "org.sqlite.JDBC";
        //6
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[1]).isDefault = Boolean.valueOf(false);
        //7
        SP[2] = (io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[1];
        //8
        SP[3] = new io.quarkus.agroal.runtime.DataSourceSupport$Entry();
        //9
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[3]).dataSourceName = "objects";
        //10
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[3]).resolvedDbKind = "other";
        //11
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[3]).resolvedDriverClass = "org.sqlite.JDBC";
        //12
        ((io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[3]).isDefault = Boolean.valueOf(false);
        //13
        SP[4] = (io.quarkus.agroal.runtime.DataSourceSupport$Entry)SP[3];
        //14
        ((java.util.Map)SP[5]).put("metadata", (java.lang.Object)SP[2]);
        //15
        ((java.util.Map)SP[5]).put("objects", (java.lang.Object)SP[4]);
        //16
        SP[6] = (java.util.Map)SP[5];
        //17
        ((io.quarkus.agroal.runtime.DataSourceSupport)SP[7]).disableSslSupport = Boolean.valueOf(false);
        //18
        ((io.quarkus.agroal.runtime.DataSourceSupport)SP[7]).mpMetricsPresent = Boolean.valueOf(false);
        //19
        ((io.quarkus.agroal.runtime.DataSourceSupport)SP[7]).entries = (java.util.Map)SP[6];
        //20
        SP[8] = (io.quarkus.agroal.runtime.DataSourceSupport)SP[7];
        
        //21
        SP[0] = new io.quarkus.agroal.runtime.AgroalRecorder();
        //22
        context.putValue("proxykey19", ((io.quarkus.agroal.runtime.AgroalRecorder)SP[0]).dataSourceSupportSupplier((io.quarkus.agroal.runtime.DataSourceSupport)SP[8]));
    }

}

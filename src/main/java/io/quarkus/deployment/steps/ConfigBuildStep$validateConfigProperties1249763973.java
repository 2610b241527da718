/*
 * Validates application configuration at startup against nine property descriptions. deploy
 * records the step name and allocates a 21-slot array, then deploy_0 creates one
 * ConfigValidationMetadata per property with its name, expected type and, for a single property, a
 * default value. It gathers all nine in a HashSet and passes the set once to
 * ConfigRecorder.validateConfigProperties. Slots go in pairs: an odd slot holds each object while
 * its setters run, and the next even slot keeps the reference later added to the set.
 */
package io.quarkus.deployment.steps;

/**
 * As a StartupTask it runs through deploy with the shared StartupContext; apart from setting the
 * step name it reads no values from that context and puts none into it.
 */
public class ConfigBuildStep$validateConfigProperties1249763973 implements io.quarkus.runtime.StartupTask {

    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ConfigBuildStep.validateConfigProperties");
        // Twenty-one slots span SP[0] through SP[20], the highest index deploy_0 writes;
        // describing another property takes two more slots and a larger size here, or the writes
        // throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[21]);
    }

    
    /**
     * The set is created first but filled only after all nine objects are configured, and the
     * recorder is created last, so validation sees the finished set. Only
     * "microserver.statuslog.moduleName" gets a default value. Object types use fully qualified
     * names such as java.lang.String and java.lang.Boolean, while primitives appear bare as
     * boolean: "microserver.spp" is the Boolean wrapper and the three progresslog level flags are
     * primitive boolean. The progress interval is typed as a String. Whether nine distinct entries
     * remain in the HashSet depends on how ConfigValidationMetadata defines equality.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] SP) {
        
        
        //0
        SP[19] = new java.util.HashSet();
        //1
        SP[1] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //2
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[1]).setDefaultValue("agent_office365");
        //3
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[1]).setName("microserver.statuslog.moduleName");
        //4
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[1]).setType("java.lang.String");
        //5
        SP[2] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[1];
        //6
        SP[3] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //7
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[3]).setName("microserver.cloudagent.log.level");
        //8
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[3]).setType("java.lang.String");
        //9
        SP[4] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[3];
        //10
        SP[5] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //11
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[5]).setName("microserver.progresslog.instanceLevelProgress");
        //12
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[5]).setType("boolean");
        //13
        SP[6] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[5];
        //14
        SP[7] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //15
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[7]).setName("microserver.progresslog.folderLevelProgress");
        //16
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[7]).setType("boolean");
        //17
        SP[8] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[7];
        //18
        SP[9] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //19
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[9]).setName("microserver.spp");
        //20
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[9]).setType("java.lang.Boolean");
        //21
        SP[10] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[9];
        //22
        SP[11] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //23
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[11]).setName("microserver.progresslog.databaseLevelProgress");
        //24
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[11]).setType("boolean");
        //25
        SP[12] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[11];
        //26
        SP[13] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //27
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[13]).setName("microserver.progresslog.progress.interval");
        //28
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[13]).setType("java.lang.String");
        //29
        SP[14] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[13];
        //30
        SP[15] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //31
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[15]).setName("quarkus.application.version");
        //32
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[15]).setType("java.lang.String");
        //33
        SP[16] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[15];
        //34
        SP[17] = new io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata();
        //35
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[17]).setName("microserver.jwt.secret");
        //36
        ((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[17]).setType("java.lang.String");
        //37
        SP[18] = (io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[17];
        //38
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[2]);
        //39
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[4]);
        //40
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[6]);
        //41
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[8]);
        //42
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[10]);
        //43
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[12]);
        //44
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[14]);
        //45
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[16]);
        //46
        ((java.util.Set)SP[19]).add((io.quarkus.arc.runtime.ConfigRecorder$ConfigValidationMetadata)SP[18]);
        //47
        SP[20] = (java.util.Set)SP[19];
        //48
        SP[0] = new io.quarkus.arc.runtime.ConfigRecorder();
        //49
        ((io.quarkus.arc.runtime.ConfigRecorder)SP[0]).validateConfigProperties((java.util.Set)SP[20]);
    }
}

/*
 * Builds the scheduler's runtime context from three scheduled methods and publishes it for later
 * startup tasks. deploy names the build step and gives deploy_0 a scratch array. deploy_0 gives
 * each ScheduledMethodMetadata a method description, a one-item schedule list and an invoker class
 * name. It then gathers all three into one list and passes it, with the scheduler config and the
 * executor stored under "proxykey56", to SchedulerRecorder.createContext. The result is stored
 * under "proxykey82", so the task that stores "proxykey56" must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.scheduler.Scheduled$ConcurrentExecution;
import io.quarkus.scheduler.Scheduled_Proxy_AnnotationLiteral;
import io.quarkus.scheduler.runtime.ScheduledMethodMetadata;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.scheduler.runtime.SchedulerRecorder;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class SchedulerProcessor$build_265248617 implements StartupTask {

     @Override
     public void deploy(StartupContext context) {
          context.setCurrentBuildStepName("SchedulerProcessor.build");
          // Every intermediate value lives in a fixed slot of this array; length 19 covers the
          // highest slot used, 18, so any new slot past 18 needs a larger array here.
          deploy_0(context, new Object[19]);
     }

     public void deploy_0(StartupContext context, Object[] methodContext) {
          // The scheduler config is read first into slot 1 and only used at the final
          // createContext call.
          methodContext[1] = Config.SchedulerConfig;
          // Capacity 3 matches the three metadata objects added near the end; adding a scheduled
          // method also needs its own add call, not just a bigger capacity.
          methodContext[17] = new java.util.ArrayList(3);
          // First scheduled method: slots 2 to 6 belong to it.
          methodContext[5] = new io.quarkus.scheduler.runtime.ScheduledMethodMetadata();
          // Each method's schedule list holds exactly one annotation literal, hence capacity 1.
          methodContext[3] = new java.util.ArrayList(1);
          // All three schedules use PROCEED and minute units; these two locals are reassigned
          // before each later block.
          Scheduled$ConcurrentExecution scheduledConcurrentExecution = io.quarkus.scheduler.Scheduled$ConcurrentExecution.PROCEED;
          TimeUnit timeUnit = java.util.concurrent.TimeUnit.MINUTES;
          // The braced strings refer to configuration properties for the delay and the interval,
          // and the last argument is the schedule's identity.
          methodContext[2] = new Scheduled_Proxy_AnnotationLiteral(scheduledConcurrentExecution, "", 0, timeUnit, "{microserver.statuslog.progress.delayed}", "{microserver.statuslog.progress.interval}", "StatusLogTimer");
          ((Collection) methodContext[3]).add(methodContext[2]);
          // Slot 4 is only an alias of slot 3, so the same list object, not a copy, reaches
          // setSchedules.
          methodContext[4] = methodContext[3];
          ((ScheduledMethodMetadata) methodContext[5]).setMethodDescription("eu.jaldato.cloudserver.logger.StatusLogger#action");
          ((ScheduledMethodMetadata) methodContext[5]).setSchedules((List) methodContext[4]);
          ((ScheduledMethodMetadata) methodContext[5]).setInvokerClassName("eu.jaldato.cloudserver.logger.StatusLogger_ScheduledInvoker_action_f823a4fdaca6d0f6b0df42223e0e7d4378ba7460");
          // Slot 6 aliases the finished metadata; it is what gets added to the combined list.
          methodContext[6] = methodContext[5];
          // Second scheduled method: slots 7 to 11 belong to it, following the same steps as the
          // first.
          methodContext[10] = new io.quarkus.scheduler.runtime.ScheduledMethodMetadata();
          methodContext[8] = new java.util.ArrayList(1);
          scheduledConcurrentExecution = io.quarkus.scheduler.Scheduled$ConcurrentExecution.PROCEED;
          timeUnit = java.util.concurrent.TimeUnit.MINUTES;
          // Like the first schedule, both timing values are configuration property references,
          // here under a different prefix and identity.
          methodContext[7] = new Scheduled_Proxy_AnnotationLiteral(scheduledConcurrentExecution, "", 0, timeUnit, "{microserver.progresslog.progress.delayed}", "{microserver.progresslog.progress.interval}", "ProgressLogTimer");
          ((Collection) methodContext[8]).add(methodContext[7]);
          methodContext[9] = methodContext[8];
          ((ScheduledMethodMetadata) methodContext[10]).setMethodDescription("eu.jaldato.cloudserver.logger.ProgressLogger#log");
          ((ScheduledMethodMetadata) methodContext[10]).setSchedules((List) methodContext[9]);
          ((ScheduledMethodMetadata) methodContext[10]).setInvokerClassName("eu.jaldato.cloudserver.logger.ProgressLogger_ScheduledInvoker_log_12ea03bc5b8507adb6ae826880fd94ccf31fa619");
          methodContext[11] = methodContext[10];
          methodContext[15] = new io.quarkus.scheduler.runtime.ScheduledMethodMetadata();
          methodContext[13] = new java.util.ArrayList(1);
          scheduledConcurrentExecution = io.quarkus.scheduler.Scheduled$ConcurrentExecution.PROCEED;
          timeUnit = java.util.concurrent.TimeUnit.MINUTES;
          // Unlike the first two, this schedule fixes both timing values at the literal 10m
          // instead of reading them from configuration.
          methodContext[12] = new Scheduled_Proxy_AnnotationLiteral(scheduledConcurrentExecution, "", 0, timeUnit, "10m", "10m", "AgentLifeTimer");
          ((Collection) methodContext[13]).add(methodContext[12]);
          methodContext[14] = methodContext[13];
          ((ScheduledMethodMetadata) methodContext[15]).setMethodDescription("eu.jaldato.cloudserver.timer.AgentLifeTimer#action");
          ((ScheduledMethodMetadata) methodContext[15]).setSchedules((List) methodContext[14]);
          ((ScheduledMethodMetadata) methodContext[15]).setInvokerClassName("eu.jaldato.cloudserver.timer.AgentLifeTimer_ScheduledInvoker_action_f823a4fdaca6d0f6b0df42223e0e7d4378ba7460");
          // Slot 16 aliases the third finished metadata object.
          methodContext[16] = methodContext[15];
          ((Collection) methodContext[17]).add(methodContext[6]);
          ((Collection) methodContext[17]).add(methodContext[11]);
          ((Collection) methodContext[17]).add(methodContext[16]);
          // The combined list keeps insertion order: status log, progress log, then agent life
          // timer.
          methodContext[18] = methodContext[17];
          // The recorder is created only after all inputs are ready.
          methodContext[0] = new SchedulerRecorder();
          // createContext receives the config from slot 1, the shared executor and the
          // three-method list; its return value is the only output of this task.
          context.putValue("proxykey82", ((SchedulerRecorder) methodContext[0]).createContext((SchedulerConfig) methodContext[1], (ExecutorService) context.getValue("proxykey56"), (List) methodContext[18]));
     }
}

/*
 * On a timer, takes the entries that TaskService.drainProgress returns and writes one info line
 * for each entry whose level is switched on. The three level flags and the interval text come from
 * microserver.progresslog properties.
 */
package eu.jaldato.cloudserver.logger;

import eu.jaldato.cloudserver.model.Progress;
import eu.jaldato.cloudserver.service.TaskService;
import io.quarkus.scheduler.Scheduled;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.util.concurrent.TimeUnit;

/** Logs the progress that the agents reported in the last interval, for the levels switched on. */
@ApplicationScoped
public class ProgressLogger {

    private static final Logger LOG = Logger.getLogger(ProgressLogger.class);

    @Inject
    @ConfigProperty(name = "microserver.progresslog.instanceLevelProgress")
    boolean instanceLevel;

    @Inject
    @ConfigProperty(name = "microserver.progresslog.folderLevelProgress")
    boolean folderLevel;

    @Inject
    @ConfigProperty(name = "microserver.progresslog.databaseLevelProgress")
    boolean databaseLevel;

    @Inject
    @ConfigProperty(name = "microserver.progresslog.progress.interval")
    String interval;

    @Inject
    TaskService taskService;

    @Scheduled(every = "{microserver.progresslog.progress.interval}", delayed = "{microserver.progresslog.progress.delayed}",
            delayUnit = TimeUnit.MINUTES, identity = "ProgressLogTimer")
    public void log() {
        for (Progress entry : taskService.drainProgress()) {
            if (switchedOn(entry.level)) {
                // For task 7 at folder level, named Inbox, at 40 with interval 5m this gives:
                // Progress in the last 5m: task 7, folder Inbox at 40%.
                LOG.info(String.format("Progress in the last %s: task %d, %s %s at %d%%",
                        interval, entry.taskId, entry.level, entry.name, entry.percent));
            }
        }
    }

    private boolean switchedOn(String level) {
        // && binds tighter than ||, so each level name pairs with its own flag; a null or unknown
        // level matches none, because equals is called on the literal.
        return "instance".equals(level) && instanceLevel
                || "folder".equals(level) && folderLevel
                || "database".equals(level) && databaseLevel;
    }
}

/*
 * Writes one info line per timer tick with the module name, the application version, the number of
 * online agents and the number of running tasks, taken from AgentService.countOnline and
 * TaskService.countRunning.
 */
package eu.jaldato.cloudserver.logger;

import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.service.TaskService;
import io.quarkus.scheduler.Scheduled;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

/** Logs the state of the server at each interval. */
@ApplicationScoped
public class StatusLogger {

    private static final Logger LOG = Logger.getLogger(StatusLogger.class);

    @Inject
    @ConfigProperty(name = "microserver.statuslog.moduleName", defaultValue = "agent_office365")
    String moduleName;

    @Inject
    @ConfigProperty(name = "quarkus.application.version")
    String version;

    @Inject
    AgentService agentService;

    @Inject
    TaskService taskService;

    @Scheduled(every = "{microserver.statuslog.progress.interval}", delayed = "{microserver.statuslog.progress.delayed}",
            delayUnit = TimeUnit.MINUTES, identity = "StatusLogTimer")
    public void action() throws SQLException {
        // Both counts are fetched on every tick; an SQLException from either leaves the scheduled
        // method and no line is written for that tick.
        LOG.info(String.format("%s %s: %d agents online, %d tasks running",
                moduleName, version, agentService.countOnline(), taskService.countRunning()));
    }
}

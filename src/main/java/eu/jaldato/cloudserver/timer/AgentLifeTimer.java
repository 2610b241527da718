/*
 * Every ten minutes this asks AgentService.markLost to mark offline the online agents that have
 * not been seen for ten minutes, and it logs the count when any were marked.
 */
package eu.jaldato.cloudserver.timer;

import eu.jaldato.cloudserver.service.AgentService;
import io.quarkus.scheduler.Scheduled;
import org.jboss.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.SQLException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Takes offline the agents that went silent without closing their websocket. */
@ApplicationScoped
public class AgentLifeTimer {

    private static final Logger LOG = Logger.getLogger(AgentLifeTimer.class);

    @Inject
    AgentService agentService;

    @Scheduled(every = "10m", delayed = "10m", delayUnit = TimeUnit.MINUTES, identity = "AgentLifeTimer")
    public void action() throws SQLException {
        // The silence equals the period, so an agent that stops reporting can stay online for up
        // to about twenty minutes before a run marks it.
        int lost = agentService.markLost(Duration.ofMinutes(10));
        if (lost > 0) {
            LOG.info(String.format("%d agents marked lost", lost));
        }
    }
}

/*
 * Tests the spconfig endpoint and the two scheduled loggers. logged attaches a java.util.logging
 * handler to the logger named after a class, runs an action, removes the handler and returns the
 * captured messages; progress builds Progress entries for TaskService. The spconfig test checks
 * the 404 before saving and the 400 for a blank server, then that saving queues one spconfig task
 * per known agent, found through take. The logger tests check the status line's format and that
 * the progress logger reports only the latest entry per key, once.
 */
package eu.jaldato.cloudserver;

import eu.jaldato.cloudserver.logger.ProgressLogger;
import eu.jaldato.cloudserver.logger.StatusLogger;
import eu.jaldato.cloudserver.model.Progress;
import eu.jaldato.cloudserver.model.Task;
import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.service.TaskService;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import org.junit.jupiter.api.Test;

import javax.inject.Inject;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusTest
class SPConfigAndLoggerTest {

    @Inject
    AgentService agentService;

    @Inject
    TaskService taskService;

    @Inject
    StatusLogger statusLogger;

    @Inject
    ProgressLogger progressLogger;

    /** The messages that the class logs while the action runs. */
    static List<String> logged(Class<?> type, Runnable action) {
        List<String> messages = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage is the raw message, before any parameters are filled in, so
                // assertions compare against the unformatted text.
                messages.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // Records logged under this name reach the handler, as do records from child loggers that
        // pass them to their parents.
        Logger logger = Logger.getLogger(type.getName());
        logger.addHandler(handler);
        try {
            action.run();
        } finally {
            // Removed in finally, so handlers do not pile up on the logger across calls.
            logger.removeHandler(handler);
        }
        return messages;
    }

    static Progress progress(long taskId, String level, String name, int percent) {
        Progress progress = new Progress();
        progress.taskId = taskId;
        progress.level = level;
        progress.name = name;
        progress.percent = percent;
        return progress;
    }

    @Test
    void savesSettingsAndQueuesATaskForEachAgent() throws SQLException {
        given().get("/spconfig").then().statusCode(404);
        // A blank server is rejected with 400.
        given().contentType(ContentType.JSON).body("{\"server\": \" \", \"port\": 1500, \"node\": \"O365\"}")
                .put("/spconfig").then().statusCode(400);
        agentService.seen("sp-a");
        agentService.seen("sp-b");
        try {
            given().contentType(ContentType.JSON).body("{\"server\": \"sp.local\", \"port\": 1500, \"node\": \"O365\"}")
                    .put("/spconfig").then().statusCode(200).body("server", equalTo("sp.local"));
            given().get("/spconfig").then().statusCode(200)
                    .body("server", equalTo("sp.local"), "port", equalTo(1500), "node", equalTo("O365"));
            // take also returns unassigned tasks other tests may have queued, so only spconfig
            // tasks are counted; each agent must get exactly one, named for it.
            for (String agent : List.of("sp-a", "sp-b")) {
                List<Task> taken = taskService.take(agent).stream()
                        .filter(task -> task.type.equals("spconfig")).collect(Collectors.toList());
                assertEquals(1, taken.size());
                assertEquals(agent, taken.get(0).agentId);
            }
        } finally {
            agentService.offline("sp-a");
            agentService.offline("sp-b");
        }
    }

    @Test
    void statusLoggerLogsModuleVersionAgentsAndTasks() {
        List<String> messages = logged(StatusLogger.class, () -> {
            try {
                // Runnable cannot throw checked exceptions, so the SQLException is wrapped.
                statusLogger.action();
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, messages.size());
        // The counts depend on other tests, so any digits are accepted.
        assertTrue(messages.get(0).matches("agent_office365 1\\.0\\.0: \\d+ agents online, \\d+ tasks running"), messages.get(0));
    }

    @Test
    void progressLoggerLogsTheLatestProgressOfTheLevelsSwitchedOn() {
        // The second report for task 7, instance anna replaces the first; the folder entry is not
        // in the output, so that level is not logged here.
        taskService.progress(progress(7, "instance", "anna", 10));
        taskService.progress(progress(7, "instance", "anna", 60));
        taskService.progress(progress(7, "folder", "Inbox", 30));
        List<String> messages = logged(ProgressLogger.class, progressLogger::log);
        assertEquals(List.of("Progress in the last 1m: task 7, instance anna at 60%"), messages);
        // The first log drained the progress, so a second call logs nothing.
        assertTrue(logged(ProgressLogger.class, progressLogger::log).isEmpty());
    }
}

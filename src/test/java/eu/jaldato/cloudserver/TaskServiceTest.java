/*
 * Checks that take gives an agent its own queued tasks and the unassigned ones, each only once,
 * and leaves another agent's tasks for that agent.
 */
package eu.jaldato.cloudserver;

import eu.jaldato.cloudserver.model.Task;
import eu.jaldato.cloudserver.service.TaskService;
import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

import javax.inject.Inject;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusTest
class TaskServiceTest {

    @Inject
    TaskService taskService;

    /**
     * Reduces the tasks to their ids for the contains checks.
     */
    static List<Long> ids(List<Task> tasks) {
        return tasks.stream().map(task -> task.id).collect(Collectors.toList());
    }

    @Test
    void anAgentTakesItsOwnAndUnassignedTasksOnce() throws SQLException {
        long own = taskService.create("backup", "take-a", "{}").id;
        long anyAgent = taskService.create("backup", null, "{}").id;
        long other = taskService.create("backup", "take-b", "{}").id;

        List<Long> taken = ids(taskService.take("take-a"));
        // Checked with contains rather than equality, because tasks other tests left queued may be
        // taken too.
        assertTrue(taken.contains(own) && taken.contains(anyAgent), taken.toString());
        assertFalse(taken.contains(other), taken.toString());

        // The first take set these tasks to running, so a second take must not return them.
        List<Long> again = ids(taskService.take("take-a"));
        assertFalse(again.contains(own) || again.contains(anyAgent), again.toString());
        assertTrue(ids(taskService.take("take-b")).contains(other));
    }
}

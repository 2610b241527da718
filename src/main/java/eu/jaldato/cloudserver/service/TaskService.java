/*
 * Keeps agent tasks in the task table of the "metadata" data source and keeps the latest progress
 * reports in memory. Tasks are inserted as queued for one agent, for no agent, or once per agent
 * row; take moves queued rows to running for the calling agent, and finish writes the final
 * status. Progress entries are keyed by task, level and name, so a later report replaces an
 * earlier one until drainProgress hands them over and clears them. The progress map is a plain
 * LinkedHashMap, so both methods that touch it synchronize on the service. Each database method
 * opens its own connection and closes it before returning.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.Progress;
import eu.jaldato.cloudserver.model.Task;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@ApplicationScoped
public class TaskService {

    /**
     * Status values stored in the status column; take and countRunning match them exactly.
     */
    private static final String QUEUED = "queued";
    private static final String RUNNING = "running";

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    /** The latest progress per task, level and name, until drained. */
    private final Map<List<Object>, Progress> progress = new LinkedHashMap<>();

    /** Queues a task for the agent, or for any agent when agentId is null. */
    public Task create(String type, String agentId, String payload) throws SQLException {
        // RETURN_GENERATED_KEYS lets the id assigned by the database be read back into the
        // returned Task.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO task (type, agent_id, status, payload) VALUES (?, ?, ?, ?)",
                     Statement.RETURN_GENERATED_KEYS)) {
            statement.setString(1, type);
            // A null agentId leaves the row for whichever agent takes it first, since take also
            // matches agent_id IS NULL.
            statement.setString(2, agentId);
            statement.setString(3, QUEUED);
            statement.setString(4, payload);
            statement.executeUpdate();
            Task task = new Task();
            try (ResultSet keys = statement.getGeneratedKeys()) {
                // The single-row insert yields one key row, so next() is called once before
                // reading it.
                keys.next();
                task.id = keys.getLong(1);
            }
            task.type = type;
            task.agentId = agentId;
            task.status = QUEUED;
            task.payload = payload;
            return task;
        }
    }

    /** Queues one task for each known agent; returns how many. */
    public int createForEachAgent(String type, String payload) throws SQLException {
        // INSERT ... SELECT writes one row per agent row, so executeUpdate returns the number of
        // agents at that moment; with no agents it inserts nothing and returns 0.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO task (type, agent_id, status, payload) SELECT ?, id, ?, ? FROM agent")) {
            statement.setString(1, type);
            statement.setString(2, QUEUED);
            statement.setString(3, payload);
            return statement.executeUpdate();
        }
    }

    /** The queued tasks of the agent or of no agent, which now run with that agent. */
    public List<Task> take(String agentId) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement select = connection.prepareStatement(
                     "SELECT id, type, payload FROM task WHERE status = ? AND (agent_id = ? OR agent_id IS NULL) ORDER BY id");
             PreparedStatement update = connection.prepareStatement(
                     "UPDATE task SET status = ?, agent_id = ? WHERE id = ? AND status = ?")) {
            select.setString(1, QUEUED);
            select.setString(2, agentId);
            // Each candidate is built already showing running and the caller's agentId, the state
            // the update below gives it.
            List<Task> queued = new ArrayList<>();
            try (ResultSet rows = select.executeQuery()) {
                while (rows.next()) {
                    Task task = new Task();
                    task.id = rows.getLong(1);
                    task.type = rows.getString(2);
                    task.payload = rows.getString(3);
                    task.agentId = agentId;
                    task.status = RUNNING;
                    queued.add(task);
                }
            }
            List<Task> taken = new ArrayList<>();
            // The update repeats status = queued in its WHERE clause, so a row claimed by another
            // agent between the select and the update changes 0 rows and is left out; for example,
            // with three rows selected and one claimed meanwhile, two are returned.
            for (Task task : queued) {
                update.setString(1, RUNNING);
                update.setString(2, agentId);
                update.setLong(3, task.id);
                update.setString(4, QUEUED);
                if (update.executeUpdate() == 1) {
                    taken.add(task);
                }
            }
            return taken;
        }
    }

    /** Whether the task is assigned to the agent. */
    public boolean isAssigned(long taskId, String agentId) throws SQLException {
        // Matches both id and agent_id, so an unknown id or a task with no agent gives false.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT 1 FROM task WHERE id = ? AND agent_id = ?")) {
            statement.setLong(1, taskId);
            statement.setString(2, agentId);
            try (ResultSet rows = statement.executeQuery()) {
                return rows.next();
            }
        }
    }

    /**
     * Arrays.asList lists compare element by element, so a repeat report for the same task, level
     * and name replaces the stored one: instance anna at 10 then at 60 keeps only 60. A replaced
     * key keeps its first position in the LinkedHashMap.
     */
    public synchronized void progress(Progress entry) {
        progress.put(Arrays.asList(entry.taskId, entry.level, entry.name), entry);
    }

    /** Returns the progress kept since the last call, and forgets it. */
    public synchronized List<Progress> drainProgress() {
        // The values are copied before clear, so the returned list stays filled after the map is
        // emptied.
        List<Progress> drained = new ArrayList<>(progress.values());
        progress.clear();
        return drained;
    }

    /** Ends a task with its status, done or failed. */
    public void finish(long taskId, String status) throws SQLException {
        // The status is written as given, with no check; an unknown id updates no row.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("UPDATE task SET status = ? WHERE id = ?")) {
            statement.setString(1, status);
            statement.setLong(2, taskId);
            statement.executeUpdate();
        }
    }

    /**
     * Counts running tasks of every agent.
     */
    public int countRunning() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM task WHERE status = ?")) {
            statement.setString(1, RUNNING);
            try (ResultSet rows = statement.executeQuery()) {
                // COUNT(*) returns exactly one row, even when no task is running.
                rows.next();
                return rows.getInt(1);
            }
        }
    }
}

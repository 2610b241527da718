/*
 * Tracks agents in the agent table of the metadata database. seen upserts a row as online with the
 * current time, offline and markLost clear the flag, and the readers list agents, count the online
 * ones or pick one. Times are epoch milliseconds from System.currentTimeMillis, and online is
 * stored as 1 or 0 and read back as a boolean.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.Agent;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@ApplicationScoped
public class AgentService {

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    public List<Agent> list() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT id, online, last_seen FROM agent ORDER BY id");
             ResultSet rows = statement.executeQuery()) {
            List<Agent> agents = new ArrayList<>();
            while (rows.next()) {
                Agent agent = new Agent();
                agent.id = rows.getString(1);
                // getBoolean reads the stored 1 as true and 0 as false.
                agent.online = rows.getBoolean(2);
                agent.lastSeen = rows.getLong(3);
                agents.add(agent);
            }
            return agents;
        }
    }

    public void seen(String id) throws SQLException {
        // An unknown id is inserted as online; a known one is set online again with a new
        // last_seen, so this also brings back an agent that was marked offline.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO agent (id, online, last_seen) VALUES (?, 1, ?)"
                             + " ON CONFLICT (id) DO UPDATE SET online = 1, last_seen = excluded.last_seen")) {
            statement.setString(1, id);
            statement.setLong(2, System.currentTimeMillis());
            statement.executeUpdate();
        }
    }

    public void offline(String id) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("UPDATE agent SET online = 0 WHERE id = ?")) {
            statement.setString(1, id);
            statement.executeUpdate();
        }
    }

    /** Marks offline the online agents silent for longer than the given time; returns how many. */
    public int markLost(Duration silence) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "UPDATE agent SET online = 0 WHERE online = 1 AND last_seen < ?")) {
            // The cutoff is now minus the silence. With now at 1,000,000 ms and ten minutes
            // (600,000 ms) it is 400,000, so an agent last seen at 399,999 goes offline and one
            // last seen at 400,000 stays online.
            statement.setLong(1, System.currentTimeMillis() - silence.toMillis());
            return statement.executeUpdate();
        }
    }

    /** The id of the online agent seen last, or null when none is online. */
    public String pickOnline() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT id FROM agent WHERE online = 1 ORDER BY last_seen DESC LIMIT 1");
             ResultSet rows = statement.executeQuery()) {
            // Ordering by last_seen descending with LIMIT 1 picks the freshest agent; ties are
            // left to the database.
            return rows.next() ? rows.getString(1) : null;
        }
    }

    public int countOnline() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT COUNT(*) FROM agent WHERE online = 1");
             ResultSet rows = statement.executeQuery()) {
            // COUNT(*) returns exactly one row, so the result of next() is not checked.
            rows.next();
            return rows.getInt(1);
        }
    }
}

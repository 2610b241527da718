/*
 * Reads and writes object groups in the object_group table of the metadata database. A lookup of a
 * missing id throws the JAX-RS NotFoundException, and a duplicate name on create throws a 409
 * ClientErrorException, so the controllers pass these on as HTTP answers. Every result is built by
 * the private group helper.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.Group;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.ClientErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.core.Response;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

@ApplicationScoped
public class GroupService {

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    public List<Group> list() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT id, name FROM object_group ORDER BY id");
             ResultSet rows = statement.executeQuery()) {
            List<Group> groups = new ArrayList<>();
            while (rows.next()) {
                groups.add(group(rows.getLong(1), rows.getString(2)));
            }
            return groups;
        }
    }

    public Group find(long id) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT name FROM object_group WHERE id = ?")) {
            statement.setLong(1, id);
            try (ResultSet rows = statement.executeQuery()) {
                if (!rows.next()) {
                    throw new NotFoundException("No group " + id);
                }
                // The id is taken from the argument, since the query selects only the name.
                return group(id, rows.getString(1));
            }
        }
    }

    public Group create(String name) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO object_group (name) VALUES (?) ON CONFLICT (name) DO NOTHING",
                     Statement.RETURN_GENERATED_KEYS)) {
            statement.setString(1, name);
            // ON CONFLICT DO NOTHING leaves the row count at 0 when the name already exists, and
            // that is how a duplicate is detected here.
            if (statement.executeUpdate() == 0) {
                throw new ClientErrorException("Group name taken: " + name, Response.Status.CONFLICT);
            }
            try (ResultSet keys = statement.getGeneratedKeys()) {
                // A successful insert yields one generated key, the new id.
                keys.next();
                return group(keys.getLong(1), name);
            }
        }
    }

    /**
     * Group is filled through its public fields, since it has no constructor that takes values.
     */
    private static Group group(long id, String name) {
        Group group = new Group();
        group.id = id;
        group.name = name;
        return group;
    }
}

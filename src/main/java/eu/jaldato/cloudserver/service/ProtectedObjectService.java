/*
 * Stores protected objects in the protected_object table of the objects data source, which is
 * separate from the metadata source that holds groups. All readers share the SELECT column list
 * and the read helper, which maps columns by position, so adding a column means changing both
 * together. add relies on a (group_id, name) conflict target, so a repeated name in a group is
 * skipped instead of failing.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.ProtectedObject;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.NotFoundException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@ApplicationScoped
public class ProtectedObjectService {

    private static final String SELECT = "SELECT id, group_id, name, type FROM protected_object";

    @Inject
    @DataSource("objects")
    AgroalDataSource objects;

    /** The objects of the group, or all of them when groupId is null. */
    public List<ProtectedObject> list(Long groupId) throws SQLException {
        try (Connection connection = objects.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     SELECT + (groupId == null ? "" : " WHERE group_id = ?") + " ORDER BY id")) {
            if (groupId != null) {
                statement.setLong(1, groupId);
            }
            // The connection stays open until read has consumed the results, because both sit
            // inside this try.
            return read(statement);
        }
    }

    public ProtectedObject find(long id) throws SQLException {
        try (Connection connection = objects.getConnection();
             PreparedStatement statement = connection.prepareStatement(SELECT + " WHERE id = ?")) {
            statement.setLong(1, id);
            List<ProtectedObject> found = read(statement);
            // An empty result means there is no such id, and it becomes a 404.
            if (found.isEmpty()) {
                throw new NotFoundException("No protected object " + id);
            }
            return found.get(0);
        }
    }

    /** Adds the object to its group; false when the group already holds that name. */
    public boolean add(ProtectedObject object) throws SQLException {
        try (Connection connection = objects.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO protected_object (group_id, name, type) VALUES (?, ?, ?)"
                             + " ON CONFLICT (group_id, name) DO NOTHING")) {
            statement.setLong(1, object.groupId);
            statement.setString(2, object.name);
            statement.setString(3, object.type);
            // One row means the object was inserted; 0 means the conflict clause skipped it, so
            // for example a second Inbox in group 3 returns false.
            return statement.executeUpdate() == 1;
        }
    }

    private static List<ProtectedObject> read(PreparedStatement statement) throws SQLException {
        try (ResultSet rows = statement.executeQuery()) {
            List<ProtectedObject> found = new ArrayList<>();
            while (rows.next()) {
                ProtectedObject object = new ProtectedObject();
                object.id = rows.getLong(1);
                object.groupId = rows.getLong(2);
                object.name = rows.getString(3);
                object.type = rows.getString(4);
                found.add(object);
            }
            return found;
        }
    }
}

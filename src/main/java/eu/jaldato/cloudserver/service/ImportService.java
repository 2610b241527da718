/*
 * Adds a batch of protected objects to one group and counts the inserts that
 * ProtectedObjectService.add reports.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.ProtectedObject;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.SQLException;
import java.util.List;

@ApplicationScoped
public class ImportService {

    @Inject
    GroupService groupService;

    @Inject
    ProtectedObjectService protectedObjectService;

    /** Adds the objects that the group does not hold yet; returns how many were added. */
    public int importObjects(long groupId, List<ProtectedObject> objects) throws SQLException {
        // Called only for its NotFoundException, so an unknown group stops the import before any
        // object is written.
        groupService.find(groupId);
        int added = 0;
        for (ProtectedObject object : objects) {
            // Overwrites any groupId the client sent.
            object.groupId = groupId;
            if (protectedObjectService.add(object)) {
                added++;
            }
        }
        return added;
    }
}

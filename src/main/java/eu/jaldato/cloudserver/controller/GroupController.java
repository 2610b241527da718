/*
 * REST routes under /groups list and create object groups, import protected objects into a group
 * and queue a backup task for one. Creating and importing go through GroupService and
 * ImportService. The backup route reads the group with GroupService.find, turns it into JSON with
 * Mapper and hands that to TaskService as the task payload.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.helper.Mapper;
import eu.jaldato.cloudserver.model.Group;
import eu.jaldato.cloudserver.model.ProtectedObject;
import eu.jaldato.cloudserver.model.Task;
import eu.jaldato.cloudserver.service.GroupService;
import eu.jaldato.cloudserver.service.ImportService;
import eu.jaldato.cloudserver.service.TaskService;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import java.sql.SQLException;
import java.util.List;

@Path("/groups")
@Produces(MediaType.APPLICATION_JSON)
public class GroupController {

    private final ImportService importService;
    private final TaskService taskService;
    private final GroupService groupService;
    private final Mapper mapper;

    public GroupController(ImportService importService, TaskService taskService, GroupService groupService, Mapper mapper) {
        this.importService = importService;
        this.taskService = taskService;
        this.groupService = groupService;
        this.mapper = mapper;
    }

    @GET
    public List<Group> list() throws SQLException {
        return groupService.list();
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Group create(@Valid Group group) throws SQLException {
        // Only the name is taken from the body, so any id sent is ignored and the stored id comes
        // back; @Valid rejects a blank name before this runs.
        return groupService.create(group.name);
    }

    @POST
    @Path("/{id}/import")
    @Consumes(MediaType.APPLICATION_JSON)
    public int importObjects(@PathParam("id") long id, @Valid List<ProtectedObject> objects) throws SQLException {
        return importService.importObjects(id, objects);
    }

    @POST
    @Path("/{id}/backup")
    public Task backup(@PathParam("id") long id) throws SQLException {
        // find throws NotFoundException for an unknown id before any task is created; the agent
        // argument is null here.
        return taskService.create("backup", null, mapper.toJson(groupService.find(id)));
    }
}

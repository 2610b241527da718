/*
 * REST routes under /objects list protected objects and queue a restore task for one of them. A
 * restore looks up the object, picks an online agent through AgentService and passes TaskService a
 * JSON payload holding the object and the microserver.spp setting.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.helper.Mapper;
import eu.jaldato.cloudserver.model.ProtectedObject;
import eu.jaldato.cloudserver.model.Task;
import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.service.ProtectedObjectService;
import eu.jaldato.cloudserver.service.TaskService;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import javax.inject.Inject;
import javax.transaction.Transactional;
import javax.ws.rs.ClientErrorException;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Path("/objects")
@Produces(MediaType.APPLICATION_JSON)
public class ProtectedObjectController {

    private final TaskService taskService;
    private final ProtectedObjectService protectedObjectService;
    private final AgentService agentService;
    private final Mapper mapper;

    @Inject
    @ConfigProperty(name = "microserver.spp")
    Boolean isSPP;

    public ProtectedObjectController(TaskService taskService, ProtectedObjectService protectedObjectService,
                                     AgentService agentService, Mapper mapper) {
        this.taskService = taskService;
        this.protectedObjectService = protectedObjectService;
        this.agentService = agentService;
        this.mapper = mapper;
    }

    @GET
    public List<ProtectedObject> list(@QueryParam("group") Long group) throws SQLException {
        return protectedObjectService.list(group);
    }

    @POST
    @Path("/{id}/restore")
    @Transactional
    public Task restore(@PathParam("id") long id) throws SQLException {
        // The lookup comes first, so an unknown id answers 404 even when no agent is online.
        ProtectedObject object = protectedObjectService.find(id);
        // pickOnline gives the online agent seen most recently, or null when there is none, which
        // is answered here as 409 Conflict.
        String agentId = agentService.pickOnline();
        if (agentId == null) {
            throw new ClientErrorException("No agent online", Response.Status.CONFLICT);
        }
        // A LinkedHashMap keeps insertion order, so the JSON payload lists object before spp.
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("object", object);
        payload.put("spp", isSPP);
        return taskService.create("restore", agentId, mapper.toJson(payload));
    }
}

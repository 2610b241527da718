/*
 * Exposes agents over REST under /agents: the list comes from AgentService, and each agent's
 * settings map is read and written through AgentConfigService. Both config routes answer with the
 * same merged map, so a client sees the result of its update in the reply.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.model.Agent;
import eu.jaldato.cloudserver.service.AgentConfigService;
import eu.jaldato.cloudserver.service.AgentService;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

@Path("/agents")
@Produces(MediaType.APPLICATION_JSON)
public class AgentController {

    private final AgentService agentService;
    private final AgentConfigService agentConfigService;

    public AgentController(AgentService agentService, AgentConfigService agentConfigService) {
        this.agentService = agentService;
        this.agentConfigService = agentConfigService;
    }

    @GET
    public List<Agent> list() throws SQLException {
        return agentService.list();
    }

    @GET
    @Path("/{id}/config")
    public Map<String, String> config(@PathParam("id") String id) throws SQLException {
        return agentConfigService.get(id);
    }

    @PUT
    @Path("/{id}/config")
    @Consumes(MediaType.APPLICATION_JSON)
    public Map<String, String> updateConfig(@PathParam("id") String id, Map<String, String> entries) throws SQLException {
        // Returns the map that AgentConfigService.get rebuilds after the write, token included,
        // rather than echoing the request body.
        return agentConfigService.update(id, entries);
    }
}

/*
 * REST routes under /spconfig read and replace the single Spectrum Protect settings record held by
 * SPConfigService. Saving also hands TaskService.createForEachAgent a spconfig task with an empty
 * payload.
 */
package eu.jaldato.cloudserver.controller;

import eu.jaldato.cloudserver.model.SPConfig;
import eu.jaldato.cloudserver.service.SPConfigService;
import eu.jaldato.cloudserver.service.TaskService;

import javax.validation.Valid;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import java.sql.SQLException;

@Path("/spconfig")
@Produces(MediaType.APPLICATION_JSON)
public class SPConfigController {

    private final SPConfigService spConfigService;
    private final TaskService taskService;

    public SPConfigController(SPConfigService spConfigService, TaskService taskService) {
        this.spConfigService = spConfigService;
        this.taskService = taskService;
    }

    @GET
    public SPConfig get() throws SQLException {
        SPConfig config = spConfigService.get();
        // SPConfigService.get gives null until settings are first saved, and that is answered as
        // 404.
        if (config == null) {
            throw new NotFoundException("No Spectrum Protect settings yet");
        }
        return config;
    }

    /** Saves the settings and queues a task for every agent to fetch them again. */
    @PUT
    @Consumes(MediaType.APPLICATION_JSON)
    public SPConfig save(@Valid SPConfig config) throws SQLException {
        // The write runs first, so a failed write throws before any task exists.
        spConfigService.save(config);
        taskService.createForEachAgent("spconfig", "");
        // Returns the validated request body as sent, not a fresh read from the database.
        return config;
    }
}

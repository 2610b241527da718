/*
 * Accepts agent websocket connections, authenticates them with a token query parameter and routes
 * their JSON messages to TaskService and AgentService. onOpen closes the session with
 * VIOLATED_POLICY when the token is missing or fails verification; otherwise it stores the agent
 * id in the session's user properties and marks the agent seen. onClose marks the agent offline
 * only for sessions carrying that property, so rejected connections leave agent state alone.
 * Messages are dispatched on their "type": a heartbeat is answered with the tasks the agent takes,
 * while progress and result are applied only to tasks assigned to the sending agent.
 */
package eu.jaldato.cloudserver.websocket;

import eu.jaldato.cloudserver.helper.Mapper;
import eu.jaldato.cloudserver.model.Progress;
import eu.jaldato.cloudserver.service.AgentConfigService;
import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.service.TaskService;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.websocket.CloseReason;
import javax.websocket.CloseReason.CloseCodes;
import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/** The agents' connection: they report with heartbeats, progress and results, and take their tasks. */
@ServerEndpoint("/api/agent/ws/{agentId}")
@ApplicationScoped
public class WebsocketServerEndpoint {

    private static final String AGENT = "agentId";

    @Inject
    AgentService agentService;

    @Inject
    AgentConfigService agentConfigService;

    @Inject
    TaskService taskService;

    @Inject
    Mapper mapper;

    @OnOpen
    public void onOpen(Session session, @PathParam("agentId") String agentId) throws IOException, SQLException {
        // Each parameter maps to a list of values; only the first token is checked.
        List<String> token = session.getRequestParameterMap().get("token");
        if (token == null || !agentConfigService.verify(agentId, token.get(0))) {
            session.close(new CloseReason(CloseCodes.VIOLATED_POLICY, "Invalid token"));
            return;
        }
        // Stored so onClose can tell an accepted session from a rejected one.
        session.getUserProperties().put(AGENT, agentId);
        agentService.seen(agentId);
    }

    /** Answers a heartbeat with the tasks the agent takes; other messages get no answer. */
    @OnMessage
    public String onMessage(String message, @PathParam("agentId") String agentId) throws SQLException {
        // Parsed first as a generic map to read the type; progress messages are parsed again into
        // Progress below.
        Map<?, ?> fields = mapper.fromJson(message, Map.class);
        // String.valueOf turns a missing type into "null", which falls to the default branch
        // instead of throwing.
        switch (String.valueOf(fields.get("type"))) {
            case "heartbeat":
                agentService.seen(agentId);
                // The returned string is sent back to the agent; because take claims the tasks, a
                // later heartbeat returns only tasks queued since.
                return mapper.toJson(taskService.take(agentId));
            case "progress":
                Progress entry = mapper.fromJson(message, Progress.class);
                // Reports on tasks not assigned to this agent are dropped silently.
                if (taskService.isAssigned(entry.taskId, agentId)) {
                    taskService.progress(entry);
                }
                return null;
            case "result":
                // Cast through Number so whichever numeric type the mapper produces becomes a
                // long.
                long taskId = ((Number) fields.get("taskId")).longValue();
                if (taskService.isAssigned(taskId, agentId)) {
                    taskService.finish(taskId, (String) fields.get("status"));
                }
                return null;
            default:
                return null;
        }
    }

    @OnClose
    public void onClose(Session session) throws SQLException {
        // Null when onOpen rejected the token and returned before storing the id.
        Object agentId = session.getUserProperties().get(AGENT);
        if (agentId != null) {
            agentService.offline((String) agentId);
        }
    }
}

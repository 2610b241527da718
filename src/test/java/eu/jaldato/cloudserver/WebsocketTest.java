/*
 * Drives the websocket endpoint end to end with a client whose messages and close reasons go into
 * the static RECEIVED queue, read by next with a 10-second limit. The test checks that another
 * agent's token is rejected, that a heartbeat returns the agent's queued task as running, that
 * progress and results from a different agent are ignored, that the owner's result lowers the
 * running count by one, and that closing the session marks the agent offline.
 */
package eu.jaldato.cloudserver;

import eu.jaldato.cloudserver.service.TaskService;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.RestAssured;
import org.junit.jupiter.api.Test;

import javax.inject.Inject;
import javax.websocket.ClientEndpoint;
import javax.websocket.CloseReason;
import javax.websocket.ContainerProvider;
import javax.websocket.OnClose;
import javax.websocket.OnMessage;
import javax.websocket.Session;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusTest
class WebsocketTest {

    /**
     * Static because the container creates Client instances itself, so they cannot be given the
     * queue any other way.
     */
    static final BlockingQueue<Object> RECEIVED = new LinkedBlockingQueue<>();

    @Inject
    TaskService taskService;

    @ClientEndpoint
    public static class Client {
        @OnMessage
        public void message(String message) {
            RECEIVED.add(message);
        }

        @OnClose
        public void close(CloseReason reason) {
            RECEIVED.add(reason);
        }
    }

    static Session connect(String agentId, String token) throws Exception {
        // The token goes in the query string, where onOpen reads it.
        URI uri = URI.create("ws://localhost:" + RestAssured.port + "/api/agent/ws/" + agentId + "?token=" + token);
        return ContainerProvider.getWebSocketContainer().connectToServer(Client.class, uri);
    }

    static Object next() throws InterruptedException {
        // Returns null after 10 seconds with nothing received, which makes the callers' casts or
        // checks fail.
        return RECEIVED.poll(10, TimeUnit.SECONDS);
    }

    @Test
    void agentsConnectWithTheirTokenTakeTasksAndReport() throws Exception {
        RECEIVED.clear();
        String token = given().get("/agents/ws-agent/config").then().extract().jsonPath().getString("token");
        String otherToken = given().get("/agents/ws-other/config").then().extract().jsonPath().getString("token");
        // ws-other's token does not verify for ws-agent, so the server closes with
        // VIOLATED_POLICY.
        connect("ws-agent", otherToken);
        assertEquals(CloseReason.CloseCodes.VIOLATED_POLICY, ((CloseReason) next()).getCloseCode());

        long taskId = taskService.create("backup", "ws-agent", "{}").id;
        Session session = connect("ws-agent", token);
        session.getBasicRemote().sendText("{\"type\": \"heartbeat\"}");
        // The heartbeat's reply is the JSON list of tasks taken, with the new task now running
        // under ws-agent.
        assertTrue(((String) next()).contains("\"id\":" + taskId + ",\"type\":\"backup\",\"agentId\":\"ws-agent\",\"status\":\"running\""));
        given().get("/agents").then().body("find { it.id == 'ws-agent' }.online", equalTo(true));

        Session other = connect("ws-other", otherToken);
        other.getBasicRemote().sendText("{\"type\": \"progress\", \"taskId\": " + taskId + ", \"level\": \"instance\", \"name\": \"anna\", \"percent\": 50}");
        other.getBasicRemote().sendText("{\"type\": \"result\", \"taskId\": " + taskId + ", \"status\": \"done\"}");
        other.getBasicRemote().sendText("{\"type\": \"heartbeat\"}");
        // Waits for the heartbeat reply, which arrives after the progress and result sent before
        // it on the same session have been handled.
        next();
        other.close();
        // Waits for the close event before checking progress.
        next();
        // ws-other's progress for ws-agent's task was dropped; draining also clears any other
        // stored progress.
        assertTrue(taskService.drainProgress().stream().noneMatch(entry -> entry.taskId == taskId));

        // Read before the owner's result, since other tests may leave running tasks.
        int running = taskService.countRunning();
        session.getBasicRemote().sendText("{\"type\": \"result\", \"taskId\": " + taskId + ", \"status\": \"done\"}");
        session.getBasicRemote().sendText("{\"type\": \"heartbeat\"}");
        next();
        // The owner's done result takes its task out of running, lowering the count by exactly
        // one.
        assertEquals(running - 1, taskService.countRunning());

        session.close();
        next();
        // onClose runs after the client's close, so the flag is polled up to 50 times every 100
        // ms, about 5 seconds.
        for (int i = 0; i < 50 && given().get("/agents").jsonPath().getBoolean("find { it.id == 'ws-agent' }.online"); i++) {
            Thread.sleep(100);
        }
        given().get("/agents").then().body("find { it.id == 'ws-agent' }.online", equalTo(false));
    }
}

/*
 * Tests agent configuration over REST and the timer that takes silent agents offline. The first
 * test checks the default level, that a PUT stores the given fields but issues the server's own
 * token instead of a supplied one, and that this token verifies only for its own agent. The second
 * backdates one agent's last_seen in the database, runs the timer once and reads the online flags
 * back through the agent list.
 */
package eu.jaldato.cloudserver;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import eu.jaldato.cloudserver.service.AgentConfigService;
import eu.jaldato.cloudserver.service.AgentService;
import eu.jaldato.cloudserver.timer.AgentLifeTimer;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import org.junit.jupiter.api.Test;

import javax.inject.Inject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@QuarkusTest
class AgentTest {

    @Inject
    AgentConfigService agentConfigService;

    @Inject
    AgentService agentService;

    @Inject
    AgentLifeTimer agentLifeTimer;

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    @Test
    void configHasTheLevelTheAgentsEntriesAndItsToken() {
        given().get("/agents/cfg-agent/config").then().statusCode(200).body("logLevel", equalTo("INFO"));
        // The token in the request body is ignored: the response carries a different token, which
        // the next request must return unchanged.
        String token = given().contentType(ContentType.JSON)
                .body("{\"logLevel\": \"DEBUG\", \"threads\": \"4\", \"token\": \"forged\"}")
                .put("/agents/cfg-agent/config").then().statusCode(200)
                .body("logLevel", equalTo("DEBUG"), "threads", equalTo("4"), "token", not(equalTo("forged")))
                .extract().jsonPath().getString("token");
        given().get("/agents/cfg-agent/config").then().body("logLevel", equalTo("DEBUG"), "token", equalTo(token));

        assertTrue(agentConfigService.verify("cfg-agent", token));
        assertFalse(agentConfigService.verify("other-agent", token));
        // A JWT with the right subject but signed with another HMAC key must not verify.
        assertFalse(agentConfigService.verify("cfg-agent", JWT.create().withSubject("cfg-agent").sign(Algorithm.HMAC256("other"))));
        assertFalse(agentConfigService.verify("cfg-agent", null));
    }

    @Test
    void lifeTimerTakesSilentAgentsOffline() throws SQLException {
        agentService.seen("silent-agent");
        agentService.seen("fresh-agent");
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("UPDATE agent SET last_seen = ? WHERE id = ?")) {
            // Eleven minutes back, 660000 ms, written directly so the test need not wait;
            // fresh-agent keeps the time set by seen.
            statement.setLong(1, System.currentTimeMillis() - 11 * 60 * 1000);
            statement.setString(2, "silent-agent");
            statement.executeUpdate();
        }
        try {
            agentLifeTimer.action();
            given().get("/agents").then()
                    .body("find { it.id == 'silent-agent' }.online", equalTo(false))
                    .body("find { it.id == 'fresh-agent' }.online", equalTo(true));
        } finally {
            // Set back to offline whatever the assertions do, so the agent does not stay online
            // after the test.
            agentService.offline("fresh-agent");
        }
    }
}

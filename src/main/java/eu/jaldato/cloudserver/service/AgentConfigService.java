/*
 * Keeps per-agent settings as name and value rows in the metadata database. It hands each agent a
 * map that layers those rows over the configured log level and ends with a signed JWT. The token
 * is an HMAC256 JWT whose subject is the agent id, signed with microserver.jwt.secret. verify
 * checks a presented token against the same secret and subject, so a token from get passes verify
 * only for that agent.
 */
package eu.jaldato.cloudserver.service;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;
import org.eclipse.microprofile.config.inject.ConfigProperty;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

@ApplicationScoped
public class AgentConfigService {

    /**
     * Reserved key: get writes it last and update never stores it, so no stored row can replace
     * the token in the answer.
     */
    private static final String TOKEN = "token";

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    @Inject
    @ConfigProperty(name = "microserver.cloudagent.log.level")
    String logLevel;

    @Inject
    @ConfigProperty(name = "microserver.jwt.secret")
    String secret;

    /** The configured log level, overlaid by the agent's own entries, and the token it connects with. */
    public Map<String, String> get(String agentId) throws SQLException {
        Map<String, String> config = new LinkedHashMap<>();
        // This is put first so that a row named logLevel overrides it; the LinkedHashMap keeps
        // logLevel in first position even when its value is replaced.
        config.put("logLevel", logLevel);
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT name, value FROM agent_config WHERE agent_id = ? ORDER BY name")) {
            statement.setString(1, agentId);
            try (ResultSet rows = statement.executeQuery()) {
                while (rows.next()) {
                    config.put(rows.getString(1), rows.getString(2));
                }
            }
        }
        config.put(TOKEN, JWT.create().withSubject(agentId).sign(Algorithm.HMAC256(secret)));
        return config;
    }

    public Map<String, String> update(String agentId, Map<String, String> entries) throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "INSERT INTO agent_config (agent_id, name, value) VALUES (?, ?, ?)"
                             + " ON CONFLICT (agent_id, name) DO UPDATE SET value = excluded.value")) {
            for (Map.Entry<String, String> entry : entries.entrySet()) {
                // Skipping this key keeps a client from storing its own token value; for example
                // {logLevel: DEBUG, token: x} writes only logLevel.
                if (!TOKEN.equals(entry.getKey())) {
                    statement.setString(1, agentId);
                    statement.setString(2, entry.getKey());
                    statement.setString(3, entry.getValue());
                    statement.executeUpdate();
                }
            }
        }
        // Rereads everything, so the reply holds the stored values merged over the default, plus
        // the token.
        return get(agentId);
    }

    /** True only for a token signed with the secret whose subject is the agent. */
    public boolean verify(String agentId, String token) {
        if (token == null) {
            return false;
        }
        try {
            JWT.require(Algorithm.HMAC256(secret)).withSubject(agentId).build().verify(token);
            return true;
        } catch (JWTVerificationException e) {
            return false;
        }
    }
}

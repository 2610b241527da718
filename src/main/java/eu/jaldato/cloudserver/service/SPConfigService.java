/*
 * Keeps the Spectrum Protect settings as a single row with id 1 in the sp_config table of the
 * metadata database; get reads that row or returns null, and save overwrites it.
 */
package eu.jaldato.cloudserver.service;

import eu.jaldato.cloudserver.model.SPConfig;
import io.agroal.api.AgroalDataSource;
import io.quarkus.agroal.DataSource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

@ApplicationScoped
public class SPConfigService {

    @Inject
    @DataSource("metadata")
    AgroalDataSource metadata;

    /** The Spectrum Protect settings, or null when never set. */
    public SPConfig get() throws SQLException {
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT server, port, node FROM sp_config WHERE id = 1");
             ResultSet rows = statement.executeQuery()) {
            // No row means the settings were never saved.
            if (!rows.next()) {
                return null;
            }
            SPConfig config = new SPConfig();
            config.server = rows.getString(1);
            // getInt returns 0 when the stored port is SQL NULL.
            config.port = rows.getInt(2);
            config.node = rows.getString(3);
            return config;
        }
    }

    public void save(SPConfig config) throws SQLException {
        // REPLACE INTO with the fixed id 1 replaces that row when it is present, so saving again
        // overwrites it instead of adding a row.
        try (Connection connection = metadata.getConnection();
             PreparedStatement statement = connection.prepareStatement(
                     "REPLACE INTO sp_config (id, server, port, node) VALUES (1, ?, ?, ?)")) {
            statement.setString(1, config.server);
            statement.setInt(2, config.port);
            statement.setString(3, config.node);
            statement.executeUpdate();
        }
    }
}

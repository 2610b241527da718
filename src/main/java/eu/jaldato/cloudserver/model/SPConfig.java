/*
 * Spectrum Protect server, port and node, stored as one row.
 */
package eu.jaldato.cloudserver.model;

import javax.validation.constraints.NotBlank;

public class SPConfig {
    @NotBlank
    public String server;
    public int port;
    @NotBlank
    public String node;
}

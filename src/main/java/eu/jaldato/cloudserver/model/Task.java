/*
 * Task with its type, agent id, status and payload text.
 */
package eu.jaldato.cloudserver.model;

public class Task {
    public long id;
    public String type;
    public String agentId;
    public String status;
    public String payload;
}

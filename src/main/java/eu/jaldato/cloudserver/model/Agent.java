/*
 * Agent row from AgentService: id, online flag, last seen in epoch milliseconds.
 */
package eu.jaldato.cloudserver.model;

public class Agent {
    public String id;
    public boolean online;
    public long lastSeen;
}

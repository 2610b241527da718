/*
 * Progress report of a task at a level, read by ProgressLogger.
 */
package eu.jaldato.cloudserver.model;

public class Progress {
    public long taskId;
    public String level;
    public String name;
    public int percent;
}

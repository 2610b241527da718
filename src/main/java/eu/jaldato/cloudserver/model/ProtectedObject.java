/*
 * Protected object in a group; its name and type must not be blank.
 */
package eu.jaldato.cloudserver.model;

import javax.validation.constraints.NotBlank;

public class ProtectedObject {
    public long id;
    public long groupId;
    @NotBlank
    public String name;
    @NotBlank
    public String type;
}

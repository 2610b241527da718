/*
 * Object group; its name must not be blank when bound with @Valid.
 */
package eu.jaldato.cloudserver.model;

import javax.validation.constraints.NotBlank;

public class Group {
    public long id;
    @NotBlank
    public String name;
}

/*
 * Wraps the injected Jackson ObjectMapper so callers convert to and from JSON without handling its
 * checked exception.
 */
package eu.jaldato.cloudserver.helper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

@ApplicationScoped
public class Mapper {

    @Inject
    ObjectMapper objectMapper;

    public String toJson(Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            // The JsonProcessingException is rethrown as an unchecked IllegalArgumentException
            // that keeps it as the cause, so a failed conversion surfaces as a runtime error.
            throw new IllegalArgumentException(e);
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return objectMapper.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

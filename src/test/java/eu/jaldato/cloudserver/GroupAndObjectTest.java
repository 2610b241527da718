/*
 * Tests group creation, object import and task queueing through the REST API. createGroup posts a
 * name and returns the new id, and objects builds the JSON array that import expects. The tests
 * cover the error codes for blank names, duplicates and unknown ids, import counting only objects
 * not yet in the group, and the backup and restore tasks whose payloads embed the group or the
 * object.
 */
package eu.jaldato.cloudserver;

import eu.jaldato.cloudserver.service.AgentService;
import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import org.junit.jupiter.api.Test;

import javax.inject.Inject;
import java.sql.SQLException;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.equalTo;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.nullValue;

@QuarkusTest
class GroupAndObjectTest {

    @Inject
    AgentService agentService;

    /**
     * Asserts 200, so a failed creation stops the calling test before the id is read.
     */
    static long createGroup(String name) {
        return given().contentType(ContentType.JSON).body("{\"name\": \"" + name + "\"}")
                .post("/groups").then().statusCode(200).extract().jsonPath().getLong("id");
    }

    /**
     * Takes alternating name and type arguments, so it needs an even count: ("anna", "mailbox",
     * "ben", "onedrive") gives a two-element array of name and type objects.
     */
    static String objects(String... nameAndType) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < nameAndType.length; i += 2) {
            // The comma goes before each element after the first, so no trailing comma is left.
            json.append(i == 0 ? "" : ",").append("{\"name\": \"").append(nameAndType[i])
                    .append("\", \"type\": \"").append(nameAndType[i + 1]).append("\"}");
        }
        return json.append("]").toString();
    }

    @Test
    void createsAndListsGroups() {
        long id = createGroup("finance");
        given().contentType(ContentType.JSON).body("{\"name\": \" \"}").post("/groups").then().statusCode(400);
        given().contentType(ContentType.JSON).body("{\"name\": \"finance\"}").post("/groups").then().statusCode(409);
        // The id is cast to int because JsonPath reads small JSON numbers as Integer, and equalTo
        // would not match a Long.
        given().get("/groups").then().statusCode(200).body("find { it.name == 'finance' }.id", equalTo((int) id));
    }

    @Test
    void importsObjectsIntoAGroupOnce() {
        long id = createGroup("sales");
        // The response body is the number of objects imported.
        given().contentType(ContentType.JSON).body(objects("anna", "mailbox", "ben", "onedrive"))
                .post("/groups/" + id + "/import").then().statusCode(200).body(equalTo("2"));
        // anna is already in the group, so only carl counts and the body is 1.
        given().contentType(ContentType.JSON).body(objects("anna", "mailbox", "carl", "mailbox"))
                .post("/groups/" + id + "/import").then().statusCode(200).body(equalTo("1"));
        given().contentType(ContentType.JSON).body(objects("dora", "mailbox"))
                .post("/groups/999999/import").then().statusCode(404);
        given().contentType(ContentType.JSON).body(objects("", "mailbox"))
                .post("/groups/" + id + "/import").then().statusCode(400);
        // After both imports the group holds the three distinct names, whatever their order.
        given().queryParam("group", id).get("/objects").then().statusCode(200)
                .body("name", containsInAnyOrder("anna", "ben", "carl"));
        // Without the group parameter objects of every group are listed.
        given().get("/objects").then().body("name", hasItem("ben"));
    }

    @Test
    void queuesBackupAndRestoreTasks() throws SQLException {
        long group = createGroup("legal");
        // A backup task has no agent, so any agent may take it; its payload holds the group's id
        // and name.
        given().post("/groups/" + group + "/backup").then().statusCode(200)
                .body("type", equalTo("backup"), "status", equalTo("queued"), "agentId", nullValue(),
                        "payload", equalTo("{\"id\":" + group + ",\"name\":\"legal\"}"));
        given().post("/groups/999999/backup").then().statusCode(404);

        given().contentType(ContentType.JSON).body(objects("erin", "mailbox")).post("/groups/" + group + "/import");
        // The group holds only erin, so the first element is that object.
        long object = given().queryParam("group", group).get("/objects").then().extract().jsonPath().getLong("[0].id");
        // Refused with 409 before restore-agent is marked seen in this test; after that the same
        // call succeeds and the task names that agent.
        given().post("/objects/" + object + "/restore").then().statusCode(409);
        given().post("/objects/999999/restore").then().statusCode(404);

        agentService.seen("restore-agent");
        try {
            given().post("/objects/" + object + "/restore").then().statusCode(200)
                    .body("type", equalTo("restore"), "agentId", equalTo("restore-agent"),
                            "payload", equalTo("{\"object\":{\"id\":" + object + ",\"groupId\":" + group
                                    + ",\"name\":\"erin\",\"type\":\"mailbox\"},\"spp\":false}"));
        } finally {
            // In finally so restore-agent goes offline even when an assertion fails.
            agentService.offline("restore-agent");
        }
    }
}

/*
 * Smoke tests run after startup: the list endpoints answer 200, so both databases are usable; the
 * OpenAPI document is served and mentions the restore path; and a CORS preflight gets the
 * request's origin back in Access-Control-Allow-Origin.
 */
package eu.jaldato.cloudserver;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.equalTo;

@QuarkusTest
class ServerTest {

    @Test
    void startsWithBothDatabasesMigrated() {
        given().get("/groups").then().statusCode(200);
        given().get("/objects").then().statusCode(200);
        given().get("/agents").then().statusCode(200);
    }

    @Test
    void servesTheOpenApiDocument() {
        // basePath("/") keeps any configured base path from prefixing this request, so
        // /api/swagger is requested as written.
        given().basePath("/").get("/api/swagger").then().statusCode(200)
                .body(containsString("openapi:"), containsString("/api/agent/objects/{id}/restore"));
    }

    @Test
    void answersCorsPreflight() {
        given().header("Origin", "http://console.example")
                .header("Access-Control-Request-Method", "PUT")
                .options("/spconfig")
                .then().header("Access-Control-Allow-Origin", equalTo("http://console.example"));
    }
}

/*
 * Tests MainController against the real database from util.DB. RPC handlers are called directly by
 * routing key, without a broker. The arrest and vigilance reads are checked on seeded rows, and
 * the test also checks that bad input yields an error object. A topic message is checked to be
 * logged to standard error.
 */
import java.io.{ByteArrayOutputStream, PrintStream}

import com.google.inject.Guice
import controllers.MainController
import org.junit.Assert.{assertEquals, assertTrue}
import org.junit.Test
import play.api.libs.json.Json
import util.DB.connection

class MainControllerTest {
  private val mainController = Guice.createInjector().getInstance(classOf[MainController])

  private def handle(routingKey: String, message: String) =
    // Picks the handler whose routing key, the second tuple element, matches, and calls its
    // function on the parsed message. The .get throws if no handler has that key.
    mainController.initRPC()._3.find(_._2 == routingKey).get._1(Json.parse(message))

  @Test def readsArrestsAndVigilancesOfTheGivenDepartments(): Unit = {
    // Clears both tables and reseeds them so that the expected JSON does not depend on earlier
    // data.
    connection.createStatement().execute("truncate arrests, vigilances; insert into arrests values (1, '34', 'a'), " +
      "(2, '30', 'b'), (3, '13', 'c'); insert into vigilances values ('fr', '34', 'a'), ('fr', '30', 'b'), ('es', '34', 'c')")
    // Departments "34,30" match arrests 1 and 2 but not arrest 3, which is in department 13.
    assertEquals("""[{"id":1,"department":"34","level":"a"},{"id":2,"department":"30","level":"b"}]""",
      handle("RISK_ARREST_READ", """{"user":"u","departments":"34,30"}"""))
    // Only the French vigilance in department 34 matches, because the Spanish row in 34 fails the
    // country filter.
    assertEquals("""[{"country":"fr","department":"34","level":"a"}]""",
      handle("RISK_VIGILANCE_READ", """{"user":"u","country":"fr","departments":"34"}"""))
    // A message without user or departments must come back as an error object string, not as a
    // thrown exception.
    assertTrue(handle("RISK_ARREST_READ", "{}").startsWith("""{"error":"""))
  }

  @Test def logsTopicMessagesAsBadRoutingKeys(): Unit = {
    val errors = new ByteArrayOutputStream()
    // Standard error is redirected so that the logged text can be compared.
    System.setErr(new PrintStream(errors))
    mainController.initTopic()._2("key", Json.obj())
    // The topic handler treats every routing key it receives as bad and logs it with this prefix.
    assertEquals("Bad routing key : key", errors.toString.trim)
  }
}

/*
 * A vigilance row with its JSON format, plus a reader for a user, a country and a departments
 * string.
 */
package model

import play.api.libs.json.{Json, OFormat, Reads}

case class Vigilance(country: String, department: String, level: String)

object Vigilance {
  implicit val format: OFormat[Vigilance] = Json.format[Vigilance]
  /**
   * It is not implicit, so callers must pass it explicitly, for example
   * message.as(Vigilance.input).
   */
  val input: Reads[(String, String, String)] = Reads.tuple3("user", "country", "departments")
}

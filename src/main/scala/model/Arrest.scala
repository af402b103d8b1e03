/*
 * An arrest row with its JSON format, plus a reader for request messages that carry a user and
 * departments.
 */
package model

import play.api.libs.json.{Json, OFormat, Reads}

case class Arrest(id: Int, department: String, level: String)

object Arrest {
  implicit val format: OFormat[Arrest] = Json.format[Arrest]
  /**
   * Both fields are read as plain strings, so departments arrives as one string such as "34,30",
   * not as an array.
   */
  implicit val userAndDepartmentCodesRead: Reads[(String, String)] = Reads.tuple2("user", "departments")
}

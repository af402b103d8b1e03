/*
 * JSON readers that take the string "code" or "user" field of a message.
 */
package util

import play.api.libs.json.{Reads, __}

object CommonReadUtil {
  val codeReads: Reads[String] = (__ \ "code").read[String]
  val userReads: Reads[String] = (__ \ "user").read[String]
}

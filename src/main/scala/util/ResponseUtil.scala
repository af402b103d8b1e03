/*
 * Logs an error message, then returns it as a JSON object string under "error".
 */
package util

import fr.aquasys.rabbitmq.util.LogUtil
import play.api.libs.json.Json

class ResponseUtil {
  def badRequest(message: String)(implicit logUtil: LogUtil): String = {
    logUtil.error(message)
    Json.obj("error" -> message).toString
  }
}

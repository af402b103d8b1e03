/*
 * Answers a vigilance query by parsing the message with the explicit input Reads into three
 * strings. The second string is passed as the country, and the third, split on commas, supplies
 * the department codes. VigilanceDao's result is returned serialized as JSON, while a parse
 * failure returns the badRequest text.
 */
package controllers

import dao.itf.VigilanceDao
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import model.Vigilance.input
import play.api.libs.json.{JsValue, Json}
import util.ResponseUtil

class VigilanceController @Inject() (implicit vigilanceDao: VigilanceDao,
                                     responseUtil: ResponseUtil, logUtil: LogUtil) {

  def getVigilances(message: JsValue): String =
    message.validate[(String, String, String)](input).fold(
      error =>
        responseUtil.badRequest(
          s"Fail to parse message to get vigilances params : ${message.toString()}\n$error"),
      valid => {
        // The first of the three strings is not used here.
        val country = valid._2
        val departments = valid._3
        val vigilances = vigilanceDao.getVigilances (
          country      = country,
          departments  = departments.split(",")
        )
        Json.toJson(vigilances).toString()
      }
    )

}

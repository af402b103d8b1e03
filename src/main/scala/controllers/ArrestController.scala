/*
 * Answers an arrest query by parsing the message into a pair of strings and splitting the second
 * one on commas into department codes. It asks ArrestDao for the matching arrests and returns them
 * as a JSON string; a parse failure returns the badRequest text instead.
 */
package controllers

import dao.itf.ArrestDao
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.Inject
import model.Arrest._
import play.api.libs.json.{JsValue, Json}
import util.ResponseUtil

class ArrestController @Inject()(implicit arrestDao: ArrestDao,
                                 responseUtil: ResponseUtil, logUtil: LogUtil) {

  def getArrests(message: JsValue): String =
    message.validate[(String, String)].fold(
      error =>
        responseUtil.badRequest(s"Fail to parse message to get arrest params : ${message.toString()}\n$error"),
      valid => {
        val departments = valid._2
        val arrests = arrestDao.getArrests(
          departments  = departments.split(",")
        )
        Json.toJson(arrests).toString()
      }
    )

}

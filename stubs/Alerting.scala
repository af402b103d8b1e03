// Stand-in for the maker's Alerting module: what controllers.MainController wires.
package Alerting

import anorm.SqlParser.{flatten, str}
import anorm.SqlStringInterpolation
import jakarta.mail.{Message, Session, Transport}
import jakarta.mail.internet.MimeMessage
import play.api.libs.json.{JsValue, Json, OFormat, Reads, __}
import util.CommonReadUtil._
import util.DB.connection

import scala.collection.mutable

package domain {
  case class TestMailInput(email: String)

  object TestMailInput {
    implicit val format: OFormat[TestMailInput] = Json.format[TestMailInput]
  }
}

package controllers {
  class AlertController {
    def testMail(message: JsValue): String = {
      val mail = new MimeMessage(Session.getInstance(System.getProperties))
      mail.setFrom()
      mail.setRecipients(Message.RecipientType.TO, message.as[domain.TestMailInput].email)
      mail.setText("Test mail")
      Transport.send(mail)
      message.toString
    }
  }

  class PollutionController {
    val codesReads: Reads[Seq[String]] = (__ \ "codes").read[Seq[String]]

    def getPollutionActivitiesFromParameter(message: JsValue): String = {
      val parameters = message.as(codesReads)
      Json.toJson(SQL"select distinct activity from pollutions where parameter in ($parameters)".as(str(1).*)).toString
    }

    def getPollutionParametersFromActivity(message: JsValue): String =
      Json.toJson(SQL"select parameter from pollutions where activity = ${message.as(codeReads)}".as(str(1).*)).toString

    def getPollutionFromParams(message: JsValue): String =
      Json.toJson(SQL"select * from pollutions where parameter = ${message.as(codeReads)}"
        .as((str(1) ~ str(2) map flatten).*)).toString
  }
}

package controllers.genericMeasures {
  case class GenericMeasure(station: Int, date: Long, value: Double)

  class GenericMeasuresController {
    implicit val format: OFormat[GenericMeasure] = Json.format[GenericMeasure]
    val getRead: Reads[Int] = (__ \ "station").read[Int]
    val setRead: Reads[Seq[GenericMeasure]] = Reads.seq(format)
    private val measures = mutable.TreeMap[(Int, Long), GenericMeasure]()

    def getGenericMeasures(message: JsValue): String = {
      val station = message.as(getRead)
      Json.toJson(measures.values.filter(_.station == station)).toString
    }

    def setGenericMeasures(message: JsValue): String = {
      val newMeasures = message.as(setRead)
      newMeasures.foreach(measure => measures((measure.station, measure.date)) = measure)
      newMeasures.size.toString
    }
  }
}

package controllers.calcul.rseau.domain.optirrig.inputs {
  case class SGDose(login: String, date: Long, dose: Double)

  object SGDose {
    implicit val format: OFormat[SGDose] = Json.format[SGDose]
  }
}

package controllers.calcul.rseau {
  import domain.optirrig.inputs.SGDose

  class RSEauController {
    private val history = mutable.Buffer[SGDose]()

    def getRSEauDashboard(message: JsValue): String = {
      val user = message.as(userReads)
      Json.toJson(history.filter(_.login == user)).toString
    }

    def addRSEauSGDose(message: JsValue): String = (history += message.as[SGDose]).size.toString

    def getRseauHistory(message: JsValue): String = Json.toJson(history).toString

    def purgeHistory(message: JsValue): String = try history.size.toString finally history.clear()
  }
}

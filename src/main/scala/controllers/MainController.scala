/*
 * Registers the message handlers for the risk service. initRPC pairs each controller method with
 * the routing key it answers on the risk RPC queue and exchange. initTopic installs a single
 * handler for the risk topic. Each RPC handler takes the incoming JSON and returns its reply as a
 * String. The optional third element of each entry is the runtime class of the Reads or Format
 * value that the handler uses for its input.
 */
package controllers

import Alerting.controllers.genericMeasures.GenericMeasuresController
import Alerting.controllers.{AlertController, PollutionController}
import Alerting.controllers.calcul.rseau.RSEauController
import Alerting.controllers.calcul.rseau.domain.optirrig.inputs.SGDose
import Alerting.domain.TestMailInput
import fr.aquasys.rabbitmq.api.{RPC, Topic}
import fr.aquasys.rabbitmq.api.constant.RiskRouting._
import fr.aquasys.rabbitmq.util.LogUtil
import javax.inject.{Inject, Singleton}
import model.Arrest._
import model.Vigilance.{input => inputVigilance}
import play.api.libs.json.JsValue
import util.CommonReadUtil._

import scala.language.postfixOps

@Singleton
class MainController @Inject() (implicit logUtil: LogUtil,
	arrestController: ArrestController, vigilanceController: VigilanceController,
	pollutionController: PollutionController, alertController: AlertController, genericMeasuresController: GenericMeasuresController,  rseauController: RSEauController)
    extends RPC with Topic {
  /**
   * The postfix form `value getClass` compiles only because of the postfixOps import. Both rseau
   * history handlers register None instead of a class.
   */
  override def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])]) =
    (RISK_RPC, RISK_EXCHANGE, Seq(
      (arrestController.getArrests, RISK_ARREST_READ, Some(userAndDepartmentCodesRead getClass)),
      (vigilanceController.getVigilances,  RISK_VIGILANCE_READ, Some(inputVigilance getClass)),
      (pollutionController.getPollutionActivitiesFromParameter, RISK_POLLUTION_ACTIVITY_READ,  Some(pollutionController.codesReads getClass)),
      (pollutionController.getPollutionParametersFromActivity, RISK_POLLUTION_PARAMETER_READ, Some(codeReads getClass)),
      (pollutionController.getPollutionFromParams, RISK_POLLUTION_PARAMS_READ, Some(codeReads getClass)),
      (alertController.testMail, ALERT_TEST_MAIL, Some(TestMailInput.format getClass)),
      (rseauController.getRSEauDashboard, RISK_RSEAU_DASHBOARD_READ , Some(userReads getClass)),
      (rseauController.addRSEauSGDose, RISK_RSEAU_SG_DOSE_ADD , Some(SGDose.format getClass)),
      (rseauController.getRseauHistory, RISK_RSEAU_GET_HISTORY, None),
      (rseauController.purgeHistory, RISK_RSEAU_PURGE_HISTORY, None),
      (genericMeasuresController.getGenericMeasures, GENERIC_MEASURES_READ, Some(genericMeasuresController.getRead getClass)),
      (genericMeasuresController.setGenericMeasures, GENERIC_MEASURES_UPDATE, Some(genericMeasuresController.setRead getClass))
  ))
  override def initTopic(): (String, (String, JsValue) => Unit) =
    (RISK_TOPIC, (routingKey: String, message: JsValue) => {
      // Every message that reaches the risk topic is treated as unexpected: its routing key is
      // logged as an error and its body is ignored.
      logUtil.error(s"Bad routing key : $routingKey")
    })

}

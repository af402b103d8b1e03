// Stand-in for the maker's RabbitMQ library, on amqp-client.
package fr.aquasys.rabbitmq

import com.rabbitmq.client.{AMQP, Channel, Delivery, RpcServer}
import play.api.libs.json.{JsValue, Json}

import scala.util.Try

package api {
  trait RPC {
    def initRPC(): (String, String, Seq[(JsValue => String, String, Option[Class[_]])])

    def startRPC(channel: Channel): Unit = {
      val (queue, exchange, handlers) = initRPC()
      channel.exchangeDeclare(exchange, "direct")
      channel.queueDeclare(queue, false, false, false, null)
      handlers.foreach(handler => channel.queueBind(queue, exchange, handler._2))
      new RpcServer(channel, queue) {
        override def handleCall(request: Delivery, replyProperties: AMQP.BasicProperties): Array[Byte] =
          Try(handlers.find(_._2 == request.getEnvelope.getRoutingKey).get._1(Json.parse(request.getBody)))
            .fold(error => Json.obj("error" -> error.toString).toString, identity).getBytes("UTF-8")
      }.mainloop()
    }
  }

  trait Topic {
    def initTopic(): (String, (String, JsValue) => Unit)

    def startTopic(channel: Channel): Unit = {
      val (exchange, handler) = initTopic()
      channel.exchangeDeclare(exchange, "topic")
      val queue = channel.queueDeclare().getQueue
      channel.queueBind(queue, exchange, "#")
      channel.basicConsume(queue, true,
        (_: String, message: Delivery) => handler(message.getEnvelope.getRoutingKey, Json.parse(message.getBody)),
        (_: String) => ())
    }
  }

  package constant {
    object RiskRouting extends Enumeration {
      val RISK_RPC, RISK_EXCHANGE, RISK_TOPIC, RISK_ARREST_READ, RISK_VIGILANCE_READ, RISK_POLLUTION_ACTIVITY_READ,
        RISK_POLLUTION_PARAMETER_READ, RISK_POLLUTION_PARAMS_READ, ALERT_TEST_MAIL, RISK_RSEAU_DASHBOARD_READ,
        RISK_RSEAU_SG_DOSE_ADD, RISK_RSEAU_GET_HISTORY, RISK_RSEAU_PURGE_HISTORY, GENERIC_MEASURES_READ,
        GENERIC_MEASURES_UPDATE = Value

      implicit def name(routingKey: Value): String = routingKey.toString
    }
  }
}

package util {
  class LogUtil {
    def error(message: String): Unit = System.err.println(message)
  }
}

/*
 * Builds the main controller with Guice, opens one RabbitMQ channel and calls startTopic, then
 * startRPC, on that channel.
 */
import com.google.inject.Guice
import com.rabbitmq.client.ConnectionFactory
import controllers.MainController

object Main extends App {
  val mainController = Guice.createInjector().getInstance(classOf[MainController])
  val channel = new ConnectionFactory().newConnection().createChannel()
  mainController.startTopic(channel)
  mainController.startRPC(channel)
}

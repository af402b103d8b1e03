/*
 * Looks up AquasysData records by id or by a substring of their name, and shifts calculated
 * piezometer measures using the stored history from the implicit PiezometerMeasureDao.
 */
package util

import fr.aquasys.daeau.iaeau.model.{AquasysData, CalculatedMeasure}
import fr.aquasys.daeau.piezometry.itf.PiezometerMeasureDao

import scala.util.Try

object IAEauUtils {
  /**
   * When no record has this id, the failed get becomes an Exception naming the id.
   */
  def getAquasysData(data: Seq[AquasysData], id: Int): AquasysData =
    Try(data.find(_.id == id).get).toOption
      .getOrElse(throw new Exception("Aquasys data not found with id : " + id))

  /**
   * Matches the first record whose name contains file; records without a name never match.
   */
  def getAquasysData(data: Seq[AquasysData], file: String): AquasysData =
    Try(data.find(_.name.exists(_.contains(file)))).toOption.flatten
      .getOrElse(throw new Exception("Aquasys data not found with name : " + file))

  def getAquasysDataOption(data: Seq[AquasysData], id: Int): Option[AquasysData] =
    Try(data.find(_.id == id).get).toOption

  def getAquasysDataOption(data: Seq[AquasysData], file: String): Option[AquasysData] =
    Try(data.find(_.name.exists(_.contains(file))).get).toOption

  // Shifts all measures so that the first one lines up with the last stored value before its date
  def applyHackOnCalculatedMeasuresPiezo(measures: Seq[CalculatedMeasure])(implicit piezometerMeasureDao: PiezometerMeasureDao): Seq[CalculatedMeasure] =
    // An empty list, or one whose first measure has no value, is returned unchanged.
    measures.headOption
      .filter(_.value.isDefined)
      .map(firstMeasure => {
        val lastValue = piezometerMeasureDao.getLastValue(firstMeasure.idStation, firstMeasure.typeId, Some(firstMeasure.date))
        lastValue match {
          case None => measures
          case Some(lastValue) =>
            // Example: first value 12.5 and stored value 10.0 give a gap of 2.5, so each defined
            // value drops by 2.5 and stores 2.5 in gapWithoutHack.
            val gap = firstMeasure.value.get - lastValue

            measures.map(m => m.copy(
              value = m.value.map(_ - gap),
              gapWithoutHack = m.value.map(_ => gap)
            ))
        }
      })
      .getOrElse(measures)

}

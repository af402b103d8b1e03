// Stand-in for the maker's data access library: what util.IAEauUtils uses.
package fr.aquasys.daeau

package iaeau.model {
  case class AquasysData(id: Int, name: Option[String])

  case class CalculatedMeasure(idStation: Int, typeId: Int, date: Long, value: Option[Double],
                               gapWithoutHack: Option[Double])
}

package piezometry.itf {
  trait PiezometerMeasureDao {
    def getLastValue(idStation: Int, typeId: Int, date: Option[Long]): Option[Double]
  }
}

/*
 * Tests IAEauUtils. One test picks stored data whose name contains a search string. The other
 * shifts calculated piezometer measures so that the first one equals the last stored value.
 */
import fr.aquasys.daeau.iaeau.model.{AquasysData, CalculatedMeasure}
import fr.aquasys.daeau.piezometry.itf.PiezometerMeasureDao
import org.junit.Assert.assertEquals
import org.junit.Test
import util.IAEauUtils._

class IAEauUtilsTest {
  @Test def findsAquasysDataByPartOfItsName(): Unit = {
    val data = Seq(AquasysData(1, None), AquasysData(2, Some("a.csv")))
    assertEquals(data(1), getAquasysData(data, "a"))
  }

  @Test def shiftsMeasuresOntoTheLastStoredValueWhenTheFirstHasOne(): Unit = {
    // The DAO is written as a lambda and returns Some(10) whenever a date is given, so the last
    // stored value is always 10.
    implicit val dao: PiezometerMeasureDao = (_, _, date) => date.map(_ => 10)
    // Every measure has station 1, type 2, date 3 and no recorded gap, so only the values differ.
    def measures(values: Option[Double]*) = values.map(CalculatedMeasure(1, 2, 3, _, None))
    // The first value is 12.5 and the stored value is 10, which gives a gap of 2.5. Each value is
    // shifted down by 2.5, so 13.5 becomes 11, and 2.5 is kept in gapWithoutHack.
    assertEquals(Seq(CalculatedMeasure(1, 2, 3, Some(10), Some(2.5)), CalculatedMeasure(1, 2, 3, Some(11), Some(2.5))),
      applyHackOnCalculatedMeasuresPiezo(measures(Some(12.5), Some(13.5))))
    // When the first value is None, no shift is applied and the measures come back unchanged.
    assertEquals(measures(None, Some(13)), applyHackOnCalculatedMeasuresPiezo(measures(None, Some(13))))
  }
}

/*
 * Reads arrest and vigilance rows for a set of departments through Anorm SQL. Both queries use the
 * implicit JDBC connection from util.DB. Guice binds each trait to its Anorm class through
 * @ImplementedBy.
 */
package dao.itf

import anorm.{Macro, SqlStringInterpolation}
import com.google.inject.ImplementedBy
import model.{Arrest, Vigilance}
import util.DB.connection

@ImplementedBy(classOf[AnormArrestDao])
trait ArrestDao {
  def getArrests(departments: Seq[String]): Seq[Arrest]
}

class AnormArrestDao extends ArrestDao {
  def getArrests(departments: Seq[String]): Seq[Arrest] =
    // Anorm expands the sequence into one bind parameter per element, so Seq("34", "30") gives "in
    // (?, ?)". The named parser then maps each row's columns to the Arrest fields of the same
    // name.
    SQL"select * from arrests where department in ($departments)".as(Macro.namedParser[Arrest].*)
}

@ImplementedBy(classOf[AnormVigilanceDao])
trait VigilanceDao {
  def getVigilances(country: String, departments: Seq[String]): Seq[Vigilance]
}

class AnormVigilanceDao extends VigilanceDao {
  def getVigilances(country: String, departments: Seq[String]): Seq[Vigilance] =
    // The country filter is one bound value and is combined with the department list, so only rows
    // matching both are returned.
    SQL"select * from vigilances where country = $country and department in ($departments)"
      .as(Macro.namedParser[Vigilance].*)
}

/*
 * Opens one JDBC connection on first use, from the db.url system property or a local PostgreSQL
 * default.
 */
package util

import java.sql.{Connection, DriverManager}

object DB {
  implicit lazy val connection: Connection =
    DriverManager.getConnection(System.getProperty("db.url", "jdbc:postgresql:risk?user=postgres&password=postgres"))
}

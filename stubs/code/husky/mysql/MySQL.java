// Replacement for the code.husky MySQL helper, which no registry serves: written from WarpManager's calls (see README).
package code.husky.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.plugin.Plugin;

public class MySQL
{
	private final String url;
	private final String user;
	private final String password;

	public MySQL(Plugin plugin, String hostname, String port, String database, String user, String password)
	{
		this.url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;
		this.user = user;
		this.password = password;
	}

	/** A new JDBC connection, or null (the error printed) when the database can't be reached. */
	public Connection openConnection()
	{
		try
		{
			return DriverManager.getConnection(url, user, password);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}

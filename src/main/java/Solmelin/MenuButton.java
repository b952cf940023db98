/*
 * Holds the coordinates and name of one warp-menu slot. These are filled either by the constructor
 * or by constructSlot, which reloads x, y, z and the name from the database for a given player and
 * slot.
 */
package Solmelin;

import java.sql.Connection;
import java.sql.SQLException;

import org.bukkit.OfflinePlayer;

public class MenuButton {

	protected static final OfflinePlayer e = null;
	private int x;
	private int y;
	private int z;
	private String IGN;
	private String lore;
	private int warpindex;
	private int BlockID;
	private String warpname;
	
	public MenuButton(String name, String warpname, String lore, int BlockID, int x, int y, int z) 
	{
			this.x = x;
			this.y = y;
			this.z = z;
			this.BlockID = BlockID;
			this.lore = lore;
			this.warpname = warpname;
	}
	
	public void constructSlot( Connection c, String IGN, int buttonindex) throws SQLException
	{
		// Runs four separate queries. A missing row sets y to 9999, while x and z keep whatever
		// DButil's shared fields held, so check y to learn whether the slot exists.
		x = DButil.getX(IGN, c, buttonindex);
			y = DButil.getY(IGN, c, buttonindex);
				z = DButil.getZ(IGN, c, buttonindex);
					warpname = DButil.getWarpname(c, IGN, buttonindex);
	}
	
	public int getX()
	{
		return this.x;
	}
	
	public int getBlockID()
	{
		return this.BlockID;
	}
	
	public int getY()
	{
		return this.y;
	}
	
	public int getZ()
	{
		return this.z;
	}
	
	public String getLore()
	{
		return this.lore;
	}
	
	public String getWarpName()
	{
		this.warpname = "Create this warp";
		return this.warpname;
	}
	
	public int getWarpIndex()
	{
		return this.warpindex;
	}
	
	public void setWarpName(String warpname)
	{
		this.warpname = warpname;
	}
}

// Stand-in for the Minecraft server's host (see README): loads the plug-in as Bukkit does and plays the
// players' part from lines of text; the stand-in Bukkit classes print what a person would see.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console
{
	private final Server server = new Server();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Console() throws Exception
	{
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		Bukkit.setServer(server);
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception
	{
		Console console = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null)
		{
			try
			{
				if (!console.run(line))
					return;
			}
			catch (RuntimeException e)
			{
				System.out.println("cannot play '" + line + "': " + e);
			}
		}
		console.plugin.onDisable();
	}

	/** Plays one line; false once the server has stopped. */
	public boolean run(String line)
	{
		String[] word = line.trim().split("\\s+");
		Player player = server.players.get(word.length > 1 ? word[1] : "");
		Location spawn = new Location(server.world, 0, 64, 0);
		switch (word[0])
		{
		case "join":
			server.players.put(word[1], new Player(word[1], spawn));
			break;
		case "perm":
			player.permissions.add(word[2]);
			break;
		case "tp":
			player.teleport(new Location(server.world, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4])));
			break;
		case "use":
			player.itemInHand = new ItemStack(Material.valueOf(word[2]));
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR), "use");
			break;
		case "spawn":
			server.world.spawn(spawn, Villager.class).setCustomName(word[1]);
			break;
		case "interact":
			for (Villager villager : server.world.villagers)
				if (word[2].equals(villager.getCustomName()))
					call(new PlayerInteractEntityEvent(player, villager), "interact");
			break;
		case "click":
			call(new InventoryClickEvent(player, player.openedInventory, Integer.parseInt(word[2]), word.length > 3), null);
			break;
		case "rename":
			Inventory anvil = player.openedInventory;
			ItemStack output = new ItemStack(anvil.getItem(0).getType());
			ItemMeta meta = output.getItemMeta();
			meta.setDisplayName(line.trim().split("\\s+", 3)[2]);
			output.setItemMeta(meta);
			anvil.setItem(2, output);
			break;
		case "tick":
			for (int tick = Integer.parseInt(word[1]); tick > 0; tick--)
				server.getScheduler().tick();
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			command(server.players.get(word[0]), word[1].substring(1), Arrays.copyOfRange(word, 2, word.length));
		}
		return true;
	}

	/** Dispatches a command that plugin.yml declares; its usage is shown when onCommand returns false. */
	private void command(Player player, String label, String[] args)
	{
		// Only names that plugin.yml lists are looked up, and their permission key is never
		// tested; Bukkit also resolves aliases and checks that permission before calling
		// onCommand.
		Map<String, String> command = commands.get(label);
		if (command == null)
			player.sendMessage("Unknown command");
		else if (!plugin.onCommand(player, new Command(label), label, args))
			player.sendMessage(command.get("usage"));
	}

	private void call(Event event, String what)
	{
		server.getPluginManager().callEvent(event);
		if (what != null)
			System.out.println(what + (event.isCancelled() ? " cancelled" : " not cancelled"));
	}
}

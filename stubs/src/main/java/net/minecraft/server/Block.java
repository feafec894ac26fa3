package net.minecraft.server;

/** Stand-in for the Minecraft server's blocks by id; ids with no block, such as air and items, have no entry. */
public class Block {
	public static final Block[] byId = new Block[4096];

	static {
		//stone, grass, dirt, cobblestone and chest are solid; sapling and torch are not
		for (int id : new int[] {1, 2, 3, 4, 54}) {
			byId[id] = new Block(Material.SOLID);
		}
		byId[6] = new Block(Material.NOT_SOLID);
		byId[50] = new Block(Material.NOT_SOLID);
	}

	public final Material material;

	private Block(Material material) {
		this.material = material;
	}
}

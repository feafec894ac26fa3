package net.minecraft.server;

/** Stand-in for the Minecraft server's block materials: only whether they are solid. */
public class Material {
	public static final Material SOLID = new Material(true);
	public static final Material NOT_SOLID = new Material(false);

	private final boolean solid;

	private Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}

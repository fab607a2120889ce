/*
 * Holds one parsed frame in final fields; the getters hand out the stored arrays themselves, so
 * every holder sees a change made through any of them.
 */
package unnamed;

/**
 * One frame of a sprite sheet: its name, its rect (x, y, width, height) in the texture and its
 * indices.
 */
public class SpriteSheetEntry {
	final String name;
	final Integer[] rects;
	final Integer[] indices;

	SpriteSheetEntry(String name, Integer[] rects, Integer[] indices) {
		this.name = name;
		this.rects = rects;
		this.indices = indices;
	}

	public String getName() {
		return name;
	}

	public Integer[] getRects() {
		return rects;
	}

	public Integer[] getIndices() {
		return indices;
	}
}

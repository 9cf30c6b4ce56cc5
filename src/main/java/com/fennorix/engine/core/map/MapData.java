/*
 * Tiles are kept per layer as rows of columns, so lookups index [layer][y][x], and the pixel size
 * is the first layer's tile count times the tile size. The view fields are static, so all maps
 * share one view.
 */
package com.fennorix.engine.core.map;

import com.fennorix.util.geom.shape.Rect;

/**
 * A tile map with several layers, and the shared view position and size.
 */
public final class MapData {
	/**
	 * Layer whose non-zero tiles block walking.
	 */
	public static final byte COLLISION_LAYER = 0;
	/**
	 * View position, offset and size in pixels.
	 */
	public static int viewX, viewY, viewOffsetX, viewOffsetY, viewWidth, viewHeight;
	/**
	 * Tiles by [layer][y][x].
	 */
	public final byte[][][] tiles;
	private final int tileWidth, tileHeight;
	
	/**
	 * Creates an empty map of columns x rows tiles on each layer.
	 */
	public MapData(int layers, int columns, int rows, int tileWidth, int tileHeight) {
		// All layers share one size; zero layers makes getWidth and getHeight throw, and zero rows
		// makes getWidth throw.
		this.tiles = new byte[layers][rows][columns];
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}
	
	/**
	 * Width in pixels.
	 */
	public final int getWidth() {
		// Example: 20 columns of 16-pixel tiles give 320.
		return tiles[0][0].length * tileWidth;
	}
	
	/**
	 * Height in pixels.
	 */
	public final int getHeight() {
		return tiles[0].length * tileHeight;
	}
	
	public final int getTileWidth() {
		return tileWidth;
	}
	
	public final int getTileHeight() {
		return tileHeight;
	}
	
	/**
	 * Tile at x, y (in tiles) of layer.
	 */
	public final byte getTile(byte layer, int x, int y) {
		// No bounds check here; LevelState.isWalkable tests the bounds before calling.
		return tiles[layer][y][x];
	}
	
	/**
	 * The view rectangle in view-relative coordinates.
	 */
	public final Rect getViewRect() {
		// Ignores viewX and viewY, so the rect always starts at 0, 0.
		return new Rect(0, 0, viewWidth, viewHeight);
	}
	
	public static int getViewX() {
		return viewX;
	}
	
	public static int getViewY() {
		return viewY;
	}
	
	public static int getViewOffsetX() {
		return viewOffsetX;
	}
	
	public static int getViewOffsetY() {
		return viewOffsetY;
	}
	
	public static int getViewWidth() {
		return viewWidth;
	}
	
	public static int getViewHeight() {
		return viewHeight;
	}
}

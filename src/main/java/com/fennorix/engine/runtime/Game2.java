/*
 * A single instance created when the class loads holds the only GameData, which StateWriter
 * reaches through getInstance.
 */
package com.fennorix.engine.runtime;

import com.fennorix.engine.core.data.GameData;

/**
 * The running game: holds the game data and the camera angle.
 */
public final class Game2 {
	private static final Game2 instance = new Game2();
	private final GameData gameData = new GameData();
	/**
	 * Camera angle in degrees, 0 to 359.
	 */
	private short cameraAngle;
	
	private Game2() { }
	
	public static Game2 getInstance() {
		return instance;
	}
	
	public final GameData getGameData() {
		return gameData;
	}
	
	public final short getCameraAngle() {
		return cameraAngle;
	}
	
	/**
	 * Sets the camera angle, wrapped into 0 to 359 (-90 gives 270).
	 */
	public final void setCameraAngle(int angle) {
		// floorMod keeps negative input in range where % would give -90; 725 gives 5.
		cameraAngle = (short) Math.floorMod(angle, 360);
	}
}

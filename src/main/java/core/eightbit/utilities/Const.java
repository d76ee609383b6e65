/*
 * Holds the game's shared constants: tile grid layout, screen size, score bonus thresholds and
 * multipliers, fade rates, drain amounts, network message flags and port, projectile and firewall
 * values, frame rate and tween types. Fields of an interface are implicitly public, static and
 * final, so classes read them as Const.NAME or by implementing the interface.
 */
package core.eightbit.utilities;

public interface Const 
{
	final int TILE_WIDTH = 69;
	final int TILE_HEIGHT = 69;
	final int TILE_ROWS = 6;
	final int TILE_COLS = 12;
	final int TILE_STARTX = 41;
	final int TILE_STARTY = 60;
	final int TILE_DISPLAY_WIDTH = 58;
	final int TILE_DISPLAY_HEIGHT = 58;
	final int LEVEL_COUNT = 5;
	final int TILE_IMAGE_ROW = 7;
	final int TILE_IMAGE_COL = 5;
	final int TILE_IMAGE_COUNT = 15; 
	
	final int GAME_WIDTH = 800;
	final int GAME_HEIGHT = 480;
	/**
	 * From the values above, 800/2 gives 400 and 480/2 gives 240, so these halves follow any
	 * change to the full size.
	 */
	final int GAME_WIDTH_HALF = GAME_WIDTH/2;
	final int GAME_HEIGHT_HALF = GAME_HEIGHT/2;

	final int BASE_SCORE = 25;
	final int BONUS_1 = 500;
	final int BONUS_2 = 1000;
	final int BONUS_3 = 2500;
	final int BONUS_4 = 5000;
	final int BONUSMUL_1 = 10;
	final int BONUSMUL_2 = 20;
	final int BONUSMUL_3 = 50;
	final int BONUSMUL_4 = 100;

	final float FADEUP = 0.075f;
	final float FADEDOWN = 0.1f;
	
	final int DRAIN_1 = 100;
	final int DRAIN_2 = 200;
	final int DRAIN_3 = 500;
	final int DRAIN_4 = 1000;
	
	final int LEVEL_SHIFT = 9;
	/**
	 * Message flags are short values, and the server and client sets are numbered independently.
	 */
	final short FLAG_MESSAGE_SERVER_SET_PADDLEID = 1;
	final short FLAG_MESSAGE_SERVER_UPDATE_PADDLE = 4;
	final short FLAG_MESSAGE_CLIENT_MOVE_PADDLE = 1;
	final short FLAG_MESSAGE_SERVER_UPDATE_BALL = 3;
	final short FLAG_MESSAGE_SERVER_UPDATE_SCORE = 2;
	final int SERVER_PORT = 4444;
	
	final int PROJECTILE_LIST_COUNT = 10;
	final int FIREWALL_500 = 500;
	final int FIREWALL_1000 = 1000;
	final int FIREWALL_1500 = 1500;
	final int FIREWALL_2500 = 2500;
	final int FIREWALL_4000 = 4000;
	final int FIREWALL_5500 = 5500;

	final int FPS = 30;
	
	final boolean AI_TESTING = true;
	
	final int TWEEN_TYPE_X = 1;
	final int TWEEN_TYPE_Y = 2;
	final int TWEEN_TYPE_XY = 3;
	final int TWEEN_TYPE_XYZ = 4;
	final int TWEEN_TYPE_Z = 5;

}

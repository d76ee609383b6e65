/*
 * MahJongBoard calls onBoardReady once built, and the others after removing a pair.
 */
package core.eightbit.mahjong;

/**
 * What the board tells the screen that plays it.
 */
public interface ProgramRunListener {
	void onBoardClear();

	void onBoardReady();

	void onNoMoreMoves();
}

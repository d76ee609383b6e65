/*
 * Exercises MahJongBoard on real level files: dealing, which tiles can be taken, matching, the
 * move count, undo, shuffle and reset. Tests read the array held in the board's m_Tiles field and
 * write faces into it to set up a layout. It is indexed by layer, row and column, and a negative
 * value marks an empty place. Listener notices are collected in calls, so tests can check the
 * order of ready and nomoves.
 */
package core.eightbit.mahjong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import core.eightbit.GameCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MahJongBoardTest extends GameCase {
	private final List<String> calls = new ArrayList<String>();
	private final ProgramRunListener listener = new ProgramRunListener() {
		public void onBoardClear() {
			calls.add("clear");
		}

		public void onBoardReady() {
			calls.add("ready");
		}

		public void onNoMoreMoves() {
			calls.add("nomoves");
		}
	};
	private MahJongBoard board;
	private int[][][] tiles;

	@Before
	public void loadAssets() {
		// Assets must be loaded before a board is built. Each test then starts on jump.brd.
		game.LoadAssets();
		board = new MahJongBoard(game, listener, "jump.brd");
		tiles = field(board, "m_Tiles");
	}

	/** Faces of layer 0, a letter a tile ('a' is face 0), '.' where there is none. */
	private void faces(String... rows) {
		// Only cells given a letter are written, for example 'e' becomes face 4. A '.' leaves the
		// level's own value in place.
		for (int row = 0; row < rows.length; row++)
			for (int col = 0; col < 12; col++)
				if (rows[row].charAt(col) != '.')
					tiles[0][row][col] = rows[row].charAt(col) - 'a';
	}

	/** A press and release on the tile {layer, row, col}. */
	private boolean tap(int layer, int row, int col) {
		// Same mapping as GameCase.tapTile. True needs both the press and the release to be
		// accepted.
		final int x = 41 + col * 58 + layer * 9 + 29;
		final int y = 60 + row * 58 - layer * 9 + 29;
		return board.touchTile(x, y) && board.selectTile(x, y);
	}

	private int[] faceCounts() {
		// One slot per face 0 to 14, so a face of 15 or more would throw.
		final int[] counts = new int[15];
		for (int[][] layer : tiles)
			for (int[] row : layer)
				for (int face : row)
					if (face >= 0)
						counts[face]++;
		return counts;
	}

	@Test
	public void everyLevelIsDealtInPairsWithAMove() {
		final String[] levels = { "jump", "sword", "triforce", "flag", "man", "looks", "warp", "mario", "points",
				"hour", "jar", "db", "castle", "ruin", "pyramid", "ghost", "eyes", "bid", "steps", "tower", "wave",
				"hole", "what" };
		for (String level : levels) {
			final MahJongBoard dealt = new MahJongBoard(game, listener, level + ".brd");
			// The level name is the assertion message, so a failure names the board.
			assertTrue(level, dealt.getTilesLeft() > 0 && dealt.getMovesLeft() > 0);
			tiles = field(dealt, "m_Tiles");
			// Every face must occur an even number of times so the whole board can be taken in
			// pairs.
			for (int count : faceCounts())
				assertEquals(level, 0, count % 2);
		}
		// calls gathers notices from every board built in this test, and the first is ready.
		assertEquals("ready", calls.get(0));
	}

	@Test
	public void blockedAndCoveredTilesAreLeftAlone() {
		faces("............", "....ebcd....", "...aefghi...", "...aklmno...", "....klmn....");
		// Tapping the e at (2,4) and then the e at (1,4) takes nothing while both a tiles are
		// present. After the a pair at (2,3) and (3,3) goes, the same two taps take the e pair,
		// and the count goes 20, 18, 16.
		assertTrue(tap(0, 2, 4));
		tap(0, 1, 4);
		assertEquals(20, board.getTilesLeft());
		tap(0, 2, 3);
		tap(0, 3, 3);
		assertEquals(18, board.getTilesLeft());
		tap(0, 2, 4);
		tap(0, 1, 4);
		assertEquals(16, board.getTilesLeft());
		assertTrue(!tap(0, 0, 0));

		board = new MahJongBoard(game, listener, "warp.brd");
		tiles = field(board, "m_Tiles");
		tiles[0][1][3] = tiles[0][1][2] = 14;
		// The point is (218, 170), 26 left of and 23 below the centre that tap uses for (0,1,3),
		// which is (244, 147). It still selects the tile, and pairing it with (1,2), also face 14,
		// takes both: 60 becomes 58.
		final int x = 41 + 3 * 58 + 3, y = 60 + 58 + 52;
		assertTrue(board.touchTile(x, y) && board.selectTile(x, y));
		tap(0, 1, 2);
		assertEquals(58, board.getTilesLeft());
	}

	@Test
	public void matchingTakesPairsAndATapMovesOrDropsTheSelection() {
		faces("............", "....abca....", "...defghd...", "...jklmno...", "....bcde....");
		// Tapping (1,4) twice drops the selection, so (1,7) is only selected and nothing is taken.
		// Tapping the d at (2,3) moves the selection there, and its twin at (2,8) completes the
		// pair.
		tap(0, 1, 4);
		tap(0, 1, 4);
		tap(0, 1, 7);
		assertEquals(20, board.getTilesLeft());
		tap(0, 2, 3);
		tap(0, 2, 8);
		assertEquals(18, board.getTilesLeft());
		tap(0, 1, 4);
		tap(0, 1, 7);
		assertEquals(16, board.getTilesLeft());
	}

	@Test
	public void movesLeftAndNoMoreMoves() {
		faces("............", "....abca....", "...defghi...", "...jklmno...", "....klmn....");
		// Each pair of free tiles with equal faces counts as a move. Only the two a tiles match,
		// giving 1. Making (2,3) a third free a gives three possible pairs, so 3.
		assertEquals(1, board.getMovesLeft());
		tiles[0][2][3] = 0;
		assertEquals(3, board.getMovesLeft());
		tiles[0][2][3] = 3;
		tap(0, 1, 4);
		tap(0, 1, 7);
		assertEquals(0, board.getMovesLeft());
		// Taking the only pair left no move, and the board reported nomoves once, right after
		// ready.
		assertEquals(Arrays.asList("ready", "nomoves"), calls);
	}

	@Test
	public void undoHintShuffleAndReset() {
		// Cloning the outer arrays would share the rows, so each row is cloned. Every layer is
		// taken to have six rows.
		final int[][][] dealt = new int[tiles.length][6][];
		for (int layer = 0; layer < tiles.length; layer++)
			for (int row = 0; row < 6; row++)
				dealt[layer][row] = tiles[layer][row].clone();

		// selectFirstPlayable fills m_Hint with the {layer, row, col} of a matching pair.
		board.selectFirstPlayable();
		final int[][] hint = field(board, "m_Hint");
		tap(hint[0][0], hint[0][1], hint[0][2]);
		tap(hint[1][0], hint[1][1], hint[1][2]);
		assertEquals(18, board.getTilesLeft());
		// Undo puts both tiles back with their faces, matching the dealt copy exactly.
		board.UndoLast();
		assertArrayEquals(dealt, tiles);

		tap(hint[0][0], hint[0][1], hint[0][2]);
		tap(hint[1][0], hint[1][1], hint[1][2]);
		final int[] before = faceCounts();
		// Shuffle rearranges the faces among the remaining places but keeps each face's count and
		// the tile total.
		board.shuffelTiles();
		assertArrayEquals(before, faceCounts());
		assertEquals(18, board.getTilesLeft());

		board.resetBoard();
		assertArrayEquals(dealt, tiles);
		// After a reset there is nothing to undo, so UndoLast leaves the dealt board unchanged.
		board.UndoLast();
		assertArrayEquals(dealt, tiles);
	}
}

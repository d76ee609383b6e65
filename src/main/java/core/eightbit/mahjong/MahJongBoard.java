/*
 * Loads a level layout, deals faces onto it and runs play: touches map to tiles, matching free
 * pairs are removed and pushed on an undo stack, and the ProgramRunListener hears when the board
 * is ready, cleared or stuck. m_Tiles is the live board every query reads. Shuffle, undo, reset
 * and each removal drop the selection and the hint, so render never marks a tile whose state has
 * changed.
 */
package core.eightbit.mahjong;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;
import core.eightbit.battle.EffectManager;
import core.eightbit.utilities.Const;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;

/**
 * A board of up to LEVEL_COUNT layers of TILE_ROWS x TILE_COLS tiles. A level file (data/ of the
 * assets) has one line a row, one digit a column: how many tiles are stacked there. A tile is
 * free when no tile lies on it and its left or right neighbour on its layer is gone. The faces
 * are dealt in pairs by playing the board out, so that it can always be cleared.
 */
public class MahJongBoard extends RenderBase implements Const {
	private static final int NONE = -1;
	private static final int TEARDOWN_MILLIS = 500;

	private final ProgramRunListener m_Listener;
	private final EffectManager m_Effects;
	private final TextureRegion[] m_Faces = new TextureRegion[TILE_IMAGE_COUNT];
	private final Random m_Random = new Random();
	/** m_Tiles[layer][row][col] is the face there, or NONE. */
	private final int[][][] m_Tiles = new int[LEVEL_COUNT][TILE_ROWS][TILE_COLS];
	/**
	 * Copy of the first deal, taken once in the constructor and copied back by resetBoard.
	 */
	private final int[][][] m_Dealt = new int[LEVEL_COUNT][TILE_ROWS][TILE_COLS];
	/** Each removed pair as {layer, row, col, face} twice, the last one last. */
	private final ArrayList<int[][]> m_Removed = new ArrayList<int[][]>();
	/**
	 * The first tile picked, as {layer, row, col}, or null when none is.
	 */
	private int[] m_Selected = null;
	/**
	 * The two tiles selectFirstPlayable marked, or null.
	 */
	private int[][] m_Hint = null;

	public MahJongBoard(GameBase game, ProgramRunListener listener, String boardName) {
		super(game);
		m_Listener = listener;
		m_Effects = new EffectManager(game);
		for (int i = 0; i < TILE_IMAGE_COUNT; i++) {
			// Face i is cut i % TILE_IMAGE_COL cells across and i / TILE_IMAGE_COL cells down the
			// sheet; with 9 faces a row, face 11 is cell 2 across and 1 down.
			m_Faces[i] = new TextureRegion(Artwork.TilesTexture, (i % TILE_IMAGE_COL) * TILE_WIDTH,
					(i / TILE_IMAGE_COL) * TILE_HEIGHT, TILE_WIDTH, TILE_HEIGHT);
		}
		load(Gdx.files.internal("data/" + boardName).readString());

		final ArrayList<Integer> faces = new ArrayList<Integer>();
		// One entry a pair, cycling through the faces, so a level with more pairs than faces
		// repeats them.
		for (int pair = 0; pair < getTilesLeft() / 2; pair++) {
			faces.add(pair % TILE_IMAGE_COUNT);
		}
		deal(faces);
		// Taken after deal, so the snapshot holds faces rather than the placeholder zeros load
		// wrote.
		copy(m_Tiles, m_Dealt);
		m_Listener.onBoardReady();
	}

	private void load(String layout) {
		final String[] rows = layout.split("\r?\n");
		for (int layer = 0; layer < LEVEL_COUNT; layer++) {
			for (int row = 0; row < TILE_ROWS; row++) {
				for (int col = 0; col < TILE_COLS; col++) {
					// A digit d fills layers 0 to d-1, so '3' puts tiles on layers 0, 1 and 2. A
					// non-digit gives -1, and a short or missing row gives nothing, so both leave
					// the place empty.
					final boolean stacked = row < rows.length && col < rows[row].length()
							&& Character.digit(rows[row].charAt(col), 10) > layer;
					m_Tiles[layer][row][col] = stacked ? 0 : NONE;
				}
			}
		}
	}

	private static void copy(int[][][] from, int[][][] to) {
		for (int layer = 0; layer < from.length; layer++)
			for (int row = 0; row < from[layer].length; row++)
				System.arraycopy(from[layer][row], 0, to[layer][row], 0, from[layer][row].length);
	}

	/**
	 * The bounds checks let isFree and tileAt probe past the board's edges without an index error.
	 */
	private boolean isTile(int layer, int row, int col) {
		return layer >= 0 && layer < LEVEL_COUNT && row >= 0 && row < TILE_ROWS && col >= 0
				&& col < TILE_COLS && m_Tiles[layer][row][col] != NONE;
	}

	private boolean isFree(int layer, int row, int col) {
		// A tile in column 0 has no left neighbour, so only a tile lying on it can block it.
		return isTile(layer, row, col) && !isTile(layer + 1, row, col)
				&& (!isTile(layer, row, col - 1) || !isTile(layer, row, col + 1));
	}

	private ArrayList<int[]> freeTiles() {
		final ArrayList<int[]> free = new ArrayList<int[]>();
		for (int layer = 0; layer < LEVEL_COUNT; layer++)
			for (int row = 0; row < TILE_ROWS; row++)
				for (int col = 0; col < TILE_COLS; col++)
					if (isFree(layer, row, col))
						free.add(new int[] { layer, row, col });
		return free;
	}

	/**
	 * Puts the given pair faces (one entry a pair) on the tiles there are now: it takes out
	 * random free pairs until none are left, giving each pair the next face, so that taking them
	 * out in that order clears the board. A deal that gets stuck is tried again.
	 */
	private void deal(ArrayList<Integer> pairFaces) {
		final int[][][] places = new int[LEVEL_COUNT][TILE_ROWS][TILE_COLS];
		// The board as it was on entry, restored after a stuck attempt; if all 1000 attempts get
		// stuck, m_Tiles ends as it began.
		copy(m_Tiles, places);
		for (int attempt = 0; attempt < 1000; attempt++) {
			Collections.shuffle(pairFaces, m_Random);
			final ArrayList<int[]> removed = new ArrayList<int[]>();
			int pair = 0;
			while (pair < pairFaces.size()) {
				final ArrayList<int[]> free = freeTiles();
				if (free.size() < 2)
					break;
				Collections.shuffle(free, m_Random);
				// Any two random free tiles become the next pair; clearing them to NONE frees
				// others for the next round.
				for (int i = 0; i < 2; i++) {
					final int[] t = free.get(i);
					m_Tiles[t[0]][t[1]][t[2]] = NONE;
					removed.add(new int[] { t[0], t[1], t[2], pairFaces.get(pair) });
				}
				pair++;
			}
			for (int[] t : removed)
				m_Tiles[t[0]][t[1]][t[2]] = t[3];
			if (pair == pairFaces.size())
				return;
			copy(places, m_Tiles);
		}
	}

	private int[] tileAt(int x, int y) {
		// Searches the top layer first, so where tiles overlap the one the player sees is the one
		// hit.
		for (int layer = LEVEL_COUNT - 1; layer >= 0; layer--) {
			// Each higher layer is drawn LEVEL_SHIFT right and up, so the touch is shifted back
			// before dividing; floor puts a point just left of the board at column -1, where a
			// cast would give 0.
			final int col = (int) Math.floor((x - TILE_STARTX - layer * LEVEL_SHIFT) / (float) TILE_DISPLAY_WIDTH);
			final int row = (int) Math.floor((y - TILE_STARTY + layer * LEVEL_SHIFT) / (float) TILE_DISPLAY_HEIGHT);
			if (isTile(layer, row, col))
				return new int[] { layer, row, col };
		}
		return null;
	}

	/** On a press: whether a tile was hit. */
	public boolean touchTile(int x, int y) {
		return tileAt(x, y) != null;
	}

	/**
	 * On the release: selects, deselects or matches the tile hit, and answers whether one was.
	 */
	public boolean selectTile(int x, int y) {
		final int[] t = tileAt(x, y);
		if (t == null)
			return false;
		if (!isFree(t[0], t[1], t[2]))
			return true;
		// Touching the selected tile again deselects it; a different free tile with the same face
		// completes a pair, and any other becomes the new selection.
		if (m_Selected != null && m_Selected[0] == t[0] && m_Selected[1] == t[1] && m_Selected[2] == t[2]) {
			m_Selected = null;
		} else if (m_Selected != null && face(m_Selected) == face(t)) {
			removePair(m_Selected, t);
		} else {
			m_Selected = t;
			Sounds.playSound(Sounds.selectTile);
		}
		return true;
	}

	private int face(int[] t) {
		return m_Tiles[t[0]][t[1]][t[2]];
	}

	private void removePair(int[] first, int[] second) {
		final int face = face(first);
		// Recorded before the places are cleared, because face() reads them.
		m_Removed.add(new int[][] { { first[0], first[1], first[2], face }, { second[0], second[1], second[2], face } });
		for (int[] t : new int[][] { first, second }) {
			m_Tiles[t[0]][t[1]][t[2]] = NONE;
			m_Effects.showTearDown(TEARDOWN_MILLIS, tileX(t), tileY(t));
		}
		m_Selected = null;
		m_Hint = null;
		Sounds.playSound(Sounds.matchTile);
		// An empty board also has no moves, so clearing is checked first and only one callback
		// fires.
		if (getTilesLeft() == 0)
			m_Listener.onBoardClear();
		else if (getMovesLeft() == 0)
			m_Listener.onNoMoreMoves();
	}

	private float tileX(int[] t) {
		return TILE_STARTX + t[2] * TILE_DISPLAY_WIDTH + t[0] * LEVEL_SHIFT;
	}

	private float tileY(int[] t) {
		return TILE_STARTY + t[1] * TILE_DISPLAY_HEIGHT - t[0] * LEVEL_SHIFT;
	}

	public int getTilesLeft() {
		int count = 0;
		for (int layer = 0; layer < LEVEL_COUNT; layer++)
			for (int row = 0; row < TILE_ROWS; row++)
				for (int col = 0; col < TILE_COLS; col++)
					if (isTile(layer, row, col))
						count++;
		return count;
	}

	/** The free matching pairs there are now. */
	public int getMovesLeft() {
		final int[] count = new int[TILE_IMAGE_COUNT];
		int moves = 0;
		// Each free tile adds how many of its face came before it: three free tiles of one face
		// add 0 + 1 + 2 = 3 pairs.
		for (int[] t : freeTiles())
			moves += count[face(t)]++;
		return moves;
	}

	/** The faces of the tiles left, dealt again over their places. */
	public void shuffelTiles() {
		final int[] count = new int[TILE_IMAGE_COUNT];
		for (int layer = 0; layer < LEVEL_COUNT; layer++)
			for (int row = 0; row < TILE_ROWS; row++)
				for (int col = 0; col < TILE_COLS; col++)
					if (isTile(layer, row, col))
						count[m_Tiles[layer][row][col]]++;
		final ArrayList<Integer> faces = new ArrayList<Integer>();
		for (int face = 0; face < TILE_IMAGE_COUNT; face++)
			for (int pair = 0; pair < count[face] / 2; pair++)
				faces.add(face);
		deal(faces);
		m_Selected = null;
		m_Hint = null;
	}

	/** Puts the last removed pair back. */
	public void UndoLast() {
		if (m_Removed.isEmpty())
			return;
		// Puts both tiles back with their faces; the listener is not called again.
		for (int[] t : m_Removed.remove(m_Removed.size() - 1))
			m_Tiles[t[0]][t[1]][t[2]] = t[3];
		m_Selected = null;
		m_Hint = null;
	}

	/** Marks the first playable pair. */
	public void selectFirstPlayable() {
		final ArrayList<int[]> free = freeTiles();
		// Takes the first same-face pair in freeTiles order; with none, m_Hint keeps its value.
		for (int i = 0; i < free.size(); i++) {
			for (int j = i + 1; j < free.size(); j++) {
				if (face(free.get(i)) == face(free.get(j))) {
					m_Hint = new int[][] { free.get(i), free.get(j) };
					return;
				}
			}
		}
	}

	/** The level as first dealt, every tile back and nothing to undo. */
	public void resetBoard() {
		// Faces come back from m_Dealt, so any shuffle since the start is undone as well.
		copy(m_Dealt, m_Tiles);
		m_Removed.clear();
		m_Selected = null;
		m_Hint = null;
	}

	@Override
	public void update(float deltaTime) {
		m_Effects.update(deltaTime);
	}

	private boolean isMarked(int layer, int row, int col, int[] t) {
		return t != null && t[0] == layer && t[1] == row && t[2] == col;
	}

	@Override
	public void render(float deltaTime) {
		// Lower layers are drawn first, so upper tiles cover them.
		for (int layer = 0; layer < LEVEL_COUNT; layer++) {
			for (int row = 0; row < TILE_ROWS; row++) {
				for (int col = 0; col < TILE_COLS; col++) {
					if (!isTile(layer, row, col))
						continue;
					final int[] t = { layer, row, col };
					// Yellow for the selection, green for the hint; the selection wins when a tile
					// is both, and the colour is reset after each tile.
					if (isMarked(layer, row, col, m_Selected))
						m_Game.getSpriteBatch().setColor(1f, 1f, 0.3f, 1f);
					else if (m_Hint != null && (isMarked(layer, row, col, m_Hint[0]) || isMarked(layer, row, col, m_Hint[1])))
						m_Game.getSpriteBatch().setColor(0.4f, 1f, 0.4f, 1f);
					m_Game.draw(m_Faces[face(t)], tileX(t), tileY(t), TILE_DISPLAY_WIDTH, TILE_DISPLAY_HEIGHT);
					m_Game.getSpriteBatch().setColor(Color.WHITE);
				}
			}
		}
		m_Effects.render(deltaTime);
	}

	@Override
	public void dispose() {
		m_Effects.dispose();
	}
}

/*
 * Runs the in-game status display for a mahjong board: an elapsed-time clock, the moves and tiles
 * left, and a red blinking label that shows the time added by a shuffle or a hint. update advances
 * the clock and the blink timers from the frame time, and render draws the values through a digit
 * font cut from the menu sheet. The shuffle and hint actions act on the board, add their time to
 * the clock and start the label's five-second display. Artwork.load must have run before
 * construction.
 */
package core.eightbit.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.assets.Artwork;
import core.eightbit.mahjong.MahJongBoard;

import rfi2d.engine.GameBase;
import rfi2d.engine.RenderBase;
import rfi2d.engine.RenderText;

public class GameController extends RenderBase {
    /**
     * A single string, so the font's glyphs are taken in the order digits, colon, plus; every
     * string drawn here uses only these characters.
     */
    private final String[] m_numchars = {"0123456789:+"};
    /**
     * Collects frame time until a full second has passed, then adds one second to the clock.
     */
    private float m_Timer = 0;
    private float m_TimeKeeper = 0;
    private int m_Seconds = 0;
    private int m_Minutes = 0;
    private int m_Hours = 0;
    private float m_movesBlinker = 0;
    private float m_moveAlpha = 1.0f;
    /**
     * The penalty currently shown, in seconds or minutes; a value above zero draws the red label
     * until m_secondsTimer reaches 5.
     */
    private int m_AddSeconds = 0;
    private float m_secondsBlinker = 0;
    private float m_secondsAlpha = 1.0f;
    private float m_secondsTimer = 0;
    private int m_AddMinutes = 0;

    private final MahJongBoard m_MjongBoard;

    private final RenderText m_ScoreFont;
    private final TextureRegion m_Time, m_Moves, m_Tiles;

    public GameController(GameBase game, MahJongBoard board) {
        super(game);
        m_MjongBoard = board;
        m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture, 279, 145, 18, 18, 218, 18);
        m_ScoreFont.setCharacters(m_numchars);
        m_Time = new TextureRegion(Artwork.MenuTextTexture, 276, 168, 81, 16);
        m_Moves = new TextureRegion(Artwork.MenuTextTexture, 365, 169, 88, 16);
        m_Tiles = new TextureRegion(Artwork.MenuTextTexture, 318, 192, 88, 16);
    }

    @Override
    public void dispose() {

    }

    /**
     * Converts the clock to whole seconds, e.g. 1:02:03 gives 3723.
     */
    public long getTime() {
        return m_Hours * 3600 + m_Minutes * 60 + m_Seconds;
    }

    /**
     * Tries up to 20 shuffles and stops at the first one that leaves a move, adding the two
     * minutes only then, while the +00:02:00 label is shown either way.
     */
    public GameController shuffleTiles() {
        for (int i = 0; i < 20; i++) {
            m_MjongBoard.shuffelTiles();
            if (m_MjongBoard.getMovesLeft() > 0) {
                addTime(120);
                break;
            }
        }
        // Restarting the timer gives the label a full five seconds, and clearing the seconds
        // avoids drawing two labels at the same spot.
        m_secondsTimer = 0;
        m_AddSeconds = 0;
        m_AddMinutes = 2;
        return this;
    }

    /**
     * Resets the board and clears the clock to zero; any penalty label still showing runs out on
     * its own within five seconds.
     */
    public GameController resetBoard() {
        m_MjongBoard.resetBoard();
        m_Timer = 0;
        m_TimeKeeper = 0;
        m_Seconds = 0;
        m_Minutes = 0;
        m_Hours = 0;
        return this;
    }

    /**
     * A hint selects a playable tile and costs 15 seconds on the clock.
     */
    public GameController showHint() {
        m_MjongBoard.selectFirstPlayable();
        addTime(15);
        m_secondsTimer = 0;
        m_AddSeconds = 15;
        m_AddMinutes = 0;
        return this;
    }

    public GameController undoLast() {
        m_MjongBoard.UndoLast();
        return this;
    }

    /**
     * Adds one second at a time so carries ripple through, e.g. 0:59:50 plus 15 gives 1:00:05.
     * Zero or a negative count adds nothing, and hours have no upper limit.
     */
    public void addTime(int seconds) {
        while (seconds > 0) {
            m_Seconds++;
            if (m_Seconds == 60) {
                m_Seconds = 0;
                m_Minutes++;
                if (m_Minutes == 60) {
                    m_Minutes = 0;
                    m_Hours++;
                }
            }
            seconds--;
        }
    }

    @Override
    public void update(float deltaTime) {
        m_Timer += deltaTime;
        m_TimeKeeper += deltaTime;
        m_movesBlinker += deltaTime;
        m_secondsBlinker += deltaTime;
        m_secondsTimer += deltaTime;
        // Resetting to 0 rather than subtracting one second discards the extra time, so 0.98 plus
        // 0.05 counts one second and the next count starts from 0.
        if (m_Timer >= 1.0f) {
            m_Timer = 0;
            addTime(1);
        }
        // Toggles the alpha between 1 and 0.5 every half second; exact float comparison works
        // because only these two constants are ever stored.
        if (m_movesBlinker >= 0.5f) {
            m_movesBlinker = 0;
            if (m_moveAlpha == 1.0f) {
                m_moveAlpha = 0.5f;
            } else {
                m_moveAlpha = 1.0f;
            }
        }
        if (m_secondsBlinker >= 0.5f) {
            m_secondsBlinker = 0;
            if (m_secondsAlpha == 1.0f) {
                m_secondsAlpha = 0.5f;
            } else {
                m_secondsAlpha = 1.0f;
            }
        }
        // Hides the penalty label five seconds after the last shuffle or hint.
        if (m_secondsTimer >= 5.0f) {
            m_secondsTimer = 0;
            m_AddMinutes = 0;
            m_AddSeconds = 0;
        }
    }

    @Override
    public void render(float deltaTime) {
        m_Game.draw(m_Time, 560, 13);
        m_ScoreFont.draw(String.format("%02d:%02d:%02d", m_Hours, m_Minutes, m_Seconds), 650, 12);
        if (m_AddMinutes > 0) {
            // The tint stays on the batch for everything drawn after it, so each tinted draw is
            // followed by a reset to white.
            m_Game.getSpriteBatch().setColor(1, 0, 0, m_secondsAlpha);
            m_ScoreFont.draw(String.format("+%02d:%02d:%02d", 0, m_AddMinutes, 0),
                    632, 35);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        }
        if (m_AddSeconds > 0) {
            m_Game.getSpriteBatch().setColor(1, 0, 0, m_secondsAlpha);
            m_ScoreFont.draw(String.format("+%02d:%02d:%02d", 0, 0, m_AddSeconds),
                    632, 35);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        }
        // The moves label blinks red only when no moves are left; otherwise it is drawn untinted.
        if (m_MjongBoard.getMovesLeft() == 0) {
            m_Game.getSpriteBatch().setColor(1, 0, 0, m_moveAlpha);
            m_Game.draw(m_Moves, 380, 13);
            // %03d pads to three digits, so 7 moves are shown as :007.
            m_ScoreFont.draw(String.format(":%03d", m_MjongBoard.getMovesLeft()), 470, 12);
            m_Game.getSpriteBatch().setPackedColor(Color.WHITE.toFloatBits());
        } else {
            m_Game.draw(m_Moves, 380, 13);
            m_ScoreFont.draw(String.format(":%03d", m_MjongBoard.getMovesLeft()), 470, 12);
        }
        m_Game.draw(m_Tiles, 190, 13);
        m_ScoreFont.draw(String.format(":%03d", m_MjongBoard.getTilesLeft()), 280, 12);
    }
}

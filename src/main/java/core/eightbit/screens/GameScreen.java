/*
 * Runs one Mahjong game: it builds the board from a map name, a GameController that drives it, a
 * randomly chosen background strip and four tool buttons for undo, shuffle, hint and a home button
 * that opens InGameMenu. Each frame, update advances the board, controller and GUI, and render
 * draws background, controller, GUI, board and borders in that order inside one sprite batch pass.
 * Touches inside the board rectangle go to the board first and reach the GUI only when the board
 * does not consume them. When the board is cleared it records the time and shows WinnerScreen.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import core.eightbit.ScreenBorders;
import core.eightbit.Settings;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;
import core.eightbit.battle.GameController;
import core.eightbit.mahjong.MahJongBoard;
import core.eightbit.mahjong.ProgramRunListener;
import core.eightbit.utilities.Const;

import java.util.Random;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.helper.OverlapTest;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class GameScreen extends ScreenBorders implements ProgramRunListener {
    /**
     * Seconds accumulated by update since onBoardReady last reset it to zero.
     */
    private float m_MoveTimer = 0.0f;
    /**
     * Default map name; the constructor always overwrites it with the mapname argument.
     */
    private String m_MapName = "pyramid.brd";
    private final MahJongBoard m_MjongBoard;
    private final Rectangle m_GameBoardArea;
    private final GameController m_Controller;
    private ButtonControl m_btnUndo;
    private ButtonControl m_btnShuffle;
    private ButtonControl m_btnHint;
    private ButtonControl m_btnHome;
    private TextureRegion m_Background;

    public GameScreen(GameBase game, final String mapname) {
        super(game);

        m_MapName = mapname;

        // The board receives this screen, whose ProgramRunListener callbacks are below. The
        // controller is built on that same board, so undo, shuffle and hint act on it.
        m_MjongBoard = new MahJongBoard(m_Game, this, m_MapName );
        // Board area in screen-relative coordinates, spanning x 50 to 845 and y 22 to 409; only
        // touches inside it are offered to the board.
        m_GameBoardArea = new Rectangle(50,22,795, 387);
        m_Controller = new GameController(m_Game, m_MjongBoard);

        // Picks one of five side-by-side vertical strips of GameBGTexture, each 480 high and
        // starting at x 0, 101, 204, 307 or 410. render stretches the chosen strip to the full
        // game size.
        switch(new Random().nextInt(5)) {
            case 0: m_Background = new TextureRegion(Artwork.GameBGTexture, 0, 0, 101, 480); break;
            case 1: m_Background = new TextureRegion(Artwork.GameBGTexture, 101, 0, 103, 480); break;
            case 2: m_Background = new TextureRegion(Artwork.GameBGTexture, 204, 0, 103, 480); break;
            case 3: m_Background = new TextureRegion(Artwork.GameBGTexture, 307, 0, 103, 480); break;
            case 4: m_Background = new TextureRegion(Artwork.GameBGTexture, 410, 0, 102, 480); break;
        }

        // "Undo" button
        m_btnUndo = new ButtonControl.Builder(game)
                .setX(10).setY(2)
                .setWidth(55).setHeight(50)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 435,99,40, 38))
                .build();
        m_btnUndo.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Controller.undoLast();
            }
        };

        m_guimanager.AddControl(m_btnUndo);

        // "Shuffle" button
        m_btnShuffle = new ButtonControl.Builder(game)
                .setX(70).setY(2)
                .setWidth(55).setHeight(50)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 343,99,40, 38))
                .build();
        m_btnShuffle.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Controller.shuffleTiles();
            }
        };

        m_guimanager.AddControl(m_btnShuffle);

        // "Hint" button
        m_btnHint = new ButtonControl.Builder(game)
                .setX(130).setY(2)
                .setWidth(55).setHeight(50)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 389,99,40, 38))
                .build();
        m_btnHint.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Controller.showHint();
            }
        };

        m_guimanager.AddControl(m_btnHint);

        // "Home" button
        m_btnHome = new ButtonControl.Builder(game)
                .setX(12).setY(418)
                .setWidth(65).setHeight(65)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 314,267,64, 63))
                .build();
        m_btnHome.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // GameScreen.this is passed so the menu can render this game as its backdrop.
                m_Game.pushScreen(new InGameMenu(m_Game,m_Controller,GameScreen.this));
            }
        };

        m_guimanager.AddControl(m_btnHome);

        // Game music starts as soon as the screen is constructed, before init runs.
        Sounds.PlayGameMusic();
    }

    @Override
    public void init() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void dispose() {
        m_MjongBoard.dispose();
        m_Controller.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        // Both update and render skip all work while m_Paused or m_Dying is set. The board is
        // drawn after the GUI, so tiles appear over any buttons they overlap.
        if (!m_Dying && !m_Paused) {
            m_Game.getSpriteBatch().begin();
            m_Game.getSpriteBatch().disableBlending();
            m_Game.draw(m_Background,0,0, Const.GAME_WIDTH,Const.GAME_HEIGHT);
            m_Game.getSpriteBatch().enableBlending();

            m_Controller.render(deltaTime);
            m_guimanager.render(deltaTime);
            m_MjongBoard.render(deltaTime);
            RenderBorders();
            m_Game.getSpriteBatch().end();
        }
    }

    @Override
    public void resume() {

    }
    @Override
    public void update(float deltaTime) {
        if (!m_Dying && !m_Paused) {
            m_MoveTimer += deltaTime;
            m_MjongBoard.update(deltaTime);
            m_Controller.update(deltaTime);
            m_guimanager.update(deltaTime);
        }
    }

    @Override
    public void onBoardClear() {
        // This screen is popped before WinnerScreen is pushed. A stored best of 0 counts as no
        // record: with no record and a time of 95 the best becomes 95; with a record of 120 it
        // becomes 95; with a record of 80 it stays 80. addScore is called with this run's time in
        // every case.
        m_Game.popScreens(1);
        long time = m_Controller.getTime();
        long besttime = Settings.getScore(m_MapName);

        if (besttime == 0 || besttime > time) {
            besttime = time;
        }

        Settings.addScore(m_MapName, time);
        m_Game.pushScreen(new WinnerScreen(m_Game, time, besttime));
    }

    @Override
    public void onBoardReady() {
        m_MoveTimer = 0.0f;
    }

    @Override
    public void onNoMoreMoves() {

    }

    @Override
    public boolean keyDown(int keycode) {
        boolean rtn = false;
        // Keys are ignored unless AcceptInput is set. Only back and MENU (or keycode 131) open
        // InGameMenu and return true. Space shuffles and ENTER or SEARCH reset the board, but
        // those keys return false.
        if (AcceptInput) {
            if (keycode == Input.Keys.BACK) {
                m_Game.pushScreen(new InGameMenu(m_Game,m_Controller,this));
                rtn = true;
            } else {
                if (keycode == Input.Keys.SPACE) {
                    m_Controller.shuffleTiles();
                }
                if (keycode == Input.Keys.SEARCH || keycode == Input.Keys.ENTER) {
                    m_MjongBoard.resetBoard();
                }
                if (keycode == Input.Keys.MENU || keycode == 131) {
                    m_Game.pushScreen(new InGameMenu(m_Game,m_Controller,this));
                    rtn = true;
                }
            }
        }
        return rtn;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean rtn = false;
        if (AcceptInput) {
            // Raw touch coordinates are shifted by the game's screen offsets into the space of
            // m_GameBoardArea. For example, a touch at (100,50) with ScreenX 10 and ScreenTopY 20
            // becomes (90,30), which is inside the board area.
            int _X = x - m_Game.ScreenX;
            int _Y = y - m_Game.ScreenTopY;

            if (OverlapTest.pointInRectangle(m_GameBoardArea, _X, _Y)) {
                rtn = m_MjongBoard.selectTile(_X, _Y);
            }

            // super.touchUp gets the raw, unshifted coordinates, and only when the board did not
            // handle the touch, so one tap never acts on both a tile and a button. Its result is
            // not returned.
            if (!rtn) {
                super.touchUp(x, y, pointer, button);
            }
        }
        return rtn;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        boolean rtn = false;
        if (AcceptInput) {
            int _X = x - m_Game.ScreenX;
            int _Y = y - m_Game.ScreenTopY;

            // Mirrors touchUp but calls touchTile, so a press and its release inside the area both
            // go to the board.
            if (OverlapTest.pointInRectangle(m_GameBoardArea, _X, _Y)) {
                rtn = m_MjongBoard.touchTile(_X, _Y);
            }

            if (!rtn) {
                super.touchDown(x, y, pointer, button);
            }
        }
        return rtn;
    }
}

/*
 * Draws a pause menu over a given background screen and offers resume, reset, options, music and
 * quit buttons. Their listeners act on the game's screen stack and on the GameController passed
 * in. render first renders the background screen, then the menu panel and buttons. Quit pops three
 * screens while the other buttons pop one, and options replaces this menu with an InGameOptions
 * screen that reuses the same background.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.ScreenBorders;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;
import core.eightbit.battle.GameController;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class InGameMenu extends ScreenBorders {
    private final ButtonControl m_btnResume;
    private final ButtonControl m_btnReset;
    private final ButtonControl m_btnOptions;
    private ButtonControl m_btnMusic;
    private final ButtonControl m_btnQuit;
    private final GameController m_GameCntrl;
    /**
     * render draws this screen each frame as the backdrop, and it is handed on to InGameOptions;
     * this class never calls its update.
     */
    private final ScreenBorders m_Background;

    public InGameMenu(GameBase game, final GameController controller, final ScreenBorders background) {
        super(game);

        m_GameCntrl = controller;
        m_Background = background;

        // "Resume"
        m_btnResume = new ButtonControl.Builder(game)
                .setX(250).setY(85)
                .setWidth(284).setHeight(55)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 223,4,222, 40))
                .build();
        m_btnResume.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };
        m_guimanager.AddControl(m_btnResume);

        // "Reset"
        m_btnReset = new ButtonControl.Builder(game)
                .setX(250).setY(150)
                .setWidth(284).setHeight(55)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 4,140,257, 40))
                .build();
        m_btnReset.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // The board is reset through the controller before this menu is popped, so the
                // game comes back already reset.
                m_GameCntrl.resetBoard();
                m_Game.popScreens(1);
            }
        };
        m_guimanager.AddControl(m_btnReset);

        // "Options"
        m_btnOptions = new ButtonControl.Builder(game)
                .setX(250).setY(215)
                .setWidth(284).setHeight(55)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 4,48,258, 45))
                .build();
        m_btnOptions.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // Popping first and then pushing makes the options screen take this menu's place,
                // with the same background screen behind it.
                m_Game.popScreens(1);
                m_Game.pushScreen(new InGameOptions(m_Game,m_Background));
            }
        };
        m_guimanager.AddControl(m_btnOptions);

        // "Music"
        m_btnMusic = new ButtonControl.Builder(game)
                .setX(250).setY(280)
                .setWidth(284).setHeight(55)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 312,218,176, 40))
                .build();
        m_btnMusic.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                Sounds.PlayGameMusic();
                m_Game.popScreen();
            }
        };
        m_guimanager.AddControl(m_btnMusic);

        // "Quit"
        m_btnQuit = new ButtonControl.Builder(game)
                .setX(250).setY(345)
                .setWidth(284).setHeight(55)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 4,96,266, 40))
                .build();
        m_btnQuit.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // Pops three screens in one call, unlike the other buttons, which pop one.
                m_Game.popScreens(3);
            }
        };
        m_guimanager.AddControl(m_btnQuit);
    }

    @Override
    public void dispose() {

    }

    @Override
    public void init() {
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        if (!m_Dying) {
            // A background render that throws may leave the shared sprite batch inside begin.
            // Ending it here lets the begin below start a fresh pass, since libGDX's SpriteBatch
            // rejects begin while a pass is already active.
            try {
                m_Background.render(deltaTime);
            } catch (Exception ex) {
                m_Game.getSpriteBatch().end();
            }

            m_Game.getSpriteBatch().begin();
            // The menu panel is drawn at (235,75), just above and to the left of the buttons,
            // which start at x 250 and y 85.
            m_Game.draw(Artwork.MenuBackRegion, 235, 75);
            m_Game.getSpriteBatch().enableBlending();
            m_guimanager.render(deltaTime);

            RenderBorders();
            m_Game.getSpriteBatch().end();
        }
    }

    @Override
    public void resume() {

    }
    @Override
    public void update(float deltaTime) {
        if (m_Dying) {

        } else {

        }

    }

    @Override
    public boolean keyDown(int keycode) {
        return super.keyDown(keycode);
    }
}

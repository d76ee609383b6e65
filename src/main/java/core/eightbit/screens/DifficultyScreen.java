/*
 * Builds a full-screen menu of five image buttons over a shared background and makes itself the
 * input target when initialised. Every button's click listener plays the menu click sound and then
 * calls m_Game.popScreen(), so each choice leaves this screen the same way, and the back key does
 * the same through popScreens(1). Drawing and updating stop once m_Dying is set, and the borders
 * are drawn last, over the buttons.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.ScreenBorders;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class DifficultyScreen extends ScreenBorders {

    private final ButtonControl m_btnPlay;
    private final ButtonControl m_btnTrain;
    private final ButtonControl m_btnRank;
    private final ButtonControl m_btnOptions;
    private final ButtonControl m_btnExit;

    public DifficultyScreen(GameBase game) {
        super(game);

        // "Play"
        m_btnPlay = new ButtonControl.Builder(game)
                .setX(338).setY(9)
                .setWidth(445).setHeight(88)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 451,0,445, 92))
                .build();
        // The four large buttons share x=338 and a 445x88 size and are stacked with y at 9, 105,
        // 197 and 289. Their art comes from one column of MenuTextTexture at x=451 in 92-pixel
        // rows (0, 92, 184, 276), so each 92-pixel-high region is drawn into an 88-pixel-high
        // button.
        m_btnPlay.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };

        // "Train"
        m_btnTrain = new ButtonControl.Builder(game)
                .setX(338).setY(105)
                .setWidth(445).setHeight(88)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 451,92,445, 92))
                .build();
        m_btnTrain.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };

        // "Rank"
        m_btnRank = new ButtonControl.Builder(game)
                .setX(338).setY(197)
                .setWidth(445).setHeight(88)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 451,184,445, 92))
                .build();
        m_btnRank.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };

        // "Options"
        m_btnOptions = new ButtonControl.Builder(game)
                .setX(338).setY(289)
                .setWidth(445).setHeight(88)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 451,276,445, 92))
                .build();
        m_btnOptions.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };

        // "Exit" button
        m_btnExit = new ButtonControl.Builder(game)
                .setX(117).setY(442)
                .setWidth(70).setHeight(23)
                .setRegion(new TextureRegion(Artwork.MenuTextTexture, 0,0,0, 0))
                .build();
        // The Exit button is a small 70x23 hit area near the bottom left at (117,442), and its
        // texture region has zero width and height.
        m_btnExit.ClickListner = new ControlClick() {
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                m_Game.popScreen();
            }
        };


        // Registering the buttons with m_guimanager is what lets its render and update calls below
        // draw and update them.
        m_guimanager.AddControl(m_btnPlay);
        m_guimanager.AddControl(m_btnTrain);
        m_guimanager.AddControl(m_btnRank);
        m_guimanager.AddControl(m_btnOptions);
        m_guimanager.AddControl(m_btnExit);
    }

    @Override
    public void dispose() {

    }

    @Override
    public void init() {
        // Makes this screen receive key and touch events. setCatchBackKey(true) keeps the back key
        // from going to the system, so keyDown below can handle it.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float deltaTime) {
        // Nothing is drawn once m_Dying is set. The background is drawn with blending off, as an
        // opaque copy, and blending is turned back on before the buttons and borders, all inside
        // the same begin/end pair.
        if (!m_Dying) {
            m_Game.getSpriteBatch().begin();
            m_Game.getSpriteBatch().disableBlending();
            m_Game.draw(Artwork.MenuBGRegion, 0,0);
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
        if (!m_Dying) {
            m_guimanager.update(deltaTime);
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean rtn = true;
        // Only the back key is consumed: it pops one screen and returns true. Any other key
        // returns false, so the event is left unhandled.
        if (keycode == Input.Keys.BACK) {
            m_Game.popScreens(1);
        } else {
            rtn = false;
        }
        return rtn;
    }
}

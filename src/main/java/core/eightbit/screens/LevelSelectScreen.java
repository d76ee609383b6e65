/*
 * Shows one level preview at a time, with arrow buttons that step through the level list and wrap
 * at both ends, the stored best time for that board as HH:MM:SS, and a difficulty label. The
 * constructor builds the buttons, fills the level list and works out the best time for index 0.
 * Each arrow click changes m_LevelIndx and rebuilds m_BestTime, and render reads both every frame.
 * Tapping the preview pushes a game screen for the current board; back or escape pops this screen.
 */
package core.eightbit.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.ScreenBorders;
import core.eightbit.Settings;
import core.eightbit.assets.Artwork;
import core.eightbit.assets.Sounds;
import core.eightbit.utilities.Levels;

import java.util.ArrayList;

import rfi2d.engine.ControlBase;
import rfi2d.engine.GameBase;
import rfi2d.engine.RenderText;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.ControlClick;

public class LevelSelectScreen extends ScreenBorders {

    private final RenderText m_ScoreFont;
    private final ButtonControl m_btnNext;
    private final ButtonControl m_btnPrev;

    private ButtonControl m_btnLaunch;

    /**
     * Origin of the selection window. The border, preview, arrows, launch area and difficulty
     * label are all placed as offsets from it; for example, the preview sits at 201+74, 72+123 =
     * (275, 195).
     */
    private float m_StartX = 201;
    private float m_StartY = 72;
    public final ArrayList<Levels> m_LevelsList = new ArrayList();
    private String m_BestTime;
    /**
     * Index into m_LevelsList of the level on show; the arrow handlers keep it in
     * 0..m_LevelCount-1.
     */
    private int m_LevelIndx = 0;
    /**
     * Stays 0 until the constructor has filled the list. The arrow handlers wrap using this count,
     * so it must match the list size.
     */
    private int m_LevelCount = 0;
    /**
     * Glyph set for the score font: digits and a colon, which is what the HH:MM:SS text in
     * m_BestTime uses.
     */
    private final String[] m_numchars = new String[]{"0123456789:"};
    private final TextureRegion m_WindowBorder = new TextureRegion(Artwork.SelectTexture, 0, 0, 398, 336);
    /**
     * The difficulty labels differ in width (74, 114, 74, 112), so render gives each its own x
     * offset to keep it centred under the preview.
     */
    private final TextureRegion m_DiffEasy = new TextureRegion(Artwork.SelectTexture, 162, 353, 74, 21);
    private final TextureRegion m_DiffMed = new TextureRegion(Artwork.SelectTexture, 142, 381, 114, 19);
    private final TextureRegion m_DiffHard = new TextureRegion(Artwork.SelectTexture, 162, 405, 74, 19);
    private final TextureRegion m_DiffMaster = new TextureRegion(Artwork.SelectTexture, 143, 431, 112, 19);

    public LevelSelectScreen(GameBase game) {
        super(game);
        // The best-time font only needs to draw the characters in m_numchars, so it is restricted
        // to that set next.
        m_ScoreFont = new RenderText(game, Artwork.MenuTextTexture, 279, 145, 18, 18, 200, 18);
        m_ScoreFont.setCharacters(m_numchars);
        m_btnNext = new ButtonControl.Builder(game).setX(m_StartX + 380).setY(m_StartY + 165).setWidth(75).setHeight(75).setRegion(new TextureRegion(Artwork.SelectTexture, 53, 341, 40, 38)).build();
        m_btnNext.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);

                // Forward wrap: with the 23 levels added below, index 22 goes back to 0.
                if (m_LevelIndx < m_LevelCount - 1) {
                    m_LevelIndx++;
                } else {
                    m_LevelIndx = 0;
                }
                // The stored score is read as whole seconds. For example, 3725 gives hours 1,
                // remainder 125, minutes 2 and seconds 5, which becomes "01:02:05". Each field is
                // zero-padded only below 10, so 100 hours or more prints three hour digits.
                long besttime = Settings.getScore(m_LevelsList.get(m_LevelIndx).getBoardName());

                long hours = besttime / 3600;
                long secs = besttime % 3600;
                long minutes = secs / 60;
                secs = secs % 60;

                String disHour = hours < 10 ? "0" + hours : hours + "";
                String disMinu = minutes < 10 ? "0" + minutes : minutes + "";
                String disSec = secs < 10 ? "0" + secs : secs + "";

                m_BestTime = disHour + ":" + disMinu + ":" + disSec;
            }
        };
        m_guimanager.AddControl(m_btnNext);

        m_btnPrev = new ButtonControl.Builder(game).setX(m_StartX - 20).setY(m_StartY + 165).setWidth(75).setHeight(75).setRegion(new TextureRegion(Artwork.SelectTexture, 9, 341, 40, 38)).build();
        m_btnPrev.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);

                // Backward wrap: index 0 goes to m_LevelCount - 1, the last level.
                if (m_LevelIndx > 0) {
                    m_LevelIndx--;
                } else {
                    m_LevelIndx = m_LevelCount - 1;
                }
                // Same formatting as the next button and the constructor; a change to the time
                // format must be made in all three places.
                long besttime = Settings.getScore(m_LevelsList.get(m_LevelIndx).getBoardName());

                long hours = besttime / 3600;
                long secs = besttime % 3600;
                long minutes = secs / 60;
                secs = secs % 60;

                String disHour = hours < 10 ? "0" + hours : hours + "";
                String disMinu = minutes < 10 ? "0" + minutes : minutes + "";
                String disSec = secs < 10 ? "0" + secs : secs + "";

                m_BestTime = disHour + ":" + disMinu + ":" + disSec;
            }
        };
        m_guimanager.AddControl(m_btnPrev);

        // The zero-size region makes this button invisible. Its 250x150 hit area lies exactly over
        // the preview that render draws at the same offsets, so tapping the preview starts the
        // level.
        m_btnLaunch = new ButtonControl.Builder(game).setX(m_StartX + 74).setY(m_StartY + 123).setWidth(250).setHeight(150).setRegion(new TextureRegion(Artwork.SelectTexture, 0, 0, 0, 0)).build();
        m_btnLaunch.ClickListner = new ControlClick() {

            @Override
            public void OnClick(ControlBase sender) {
                Sounds.playSound(Sounds.menuClick);
                // The board name of the level now on show decides which board the game screen
                // opens.
                m_Game.pushScreen(new GameScreen(m_Game, m_LevelsList.get(m_LevelIndx).getBoardName()));
            }
        };
        m_guimanager.AddControl(m_btnLaunch);

        // The order of adds is the browsing order. The last argument is the difficulty that render
        // turns into a label: six levels each at 1, 2 and 3, then five at 4. Every preview is
        // 250x150, which matches the launch area.
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 753, 0, 250, 150), "jump.brd", 1));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 251, 0, 250, 150), "sword.brd", 1));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 0, 0, 250, 150), "triforce.brd", 1));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 0, 151, 250, 150), "flag.brd", 1));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 502, 302, 250, 150), "man.brd", 1));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 753, 0, 250, 150), "looks.brd", 1));

        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 502, 0, 250, 150), "warp.brd", 2));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 502, 151, 250, 150), "mario.brd", 2));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 753, 302, 250, 150), "points.brd", 2));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 251, 0, 250, 150), "hour.brd", 2));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 0, 0, 250, 150), "jar.brd", 2));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 753, 151, 250, 150), "db.brd", 2));

        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 251, 302, 250, 150), "castle.brd", 3));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 0, 302, 250, 150), "ruin.brd", 3));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 0, 151, 250, 150), "pyramid.brd", 3));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 0, 302, 250, 150), "ghost.brd", 3));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 251, 302, 250, 150), "eyes.brd", 3));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 502, 0, 250, 150), "bid.brd", 3));

        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 502, 302, 250, 150), "steps.brd", 4));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 251, 151, 250, 150), "tower.brd", 4));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level1Texture, 753, 151, 250, 150), "wave.brd", 4));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 251, 151, 250, 150), "hole.brd", 4));
        m_LevelsList.add(new Levels(new TextureRegion(Artwork.Level2Texture, 502, 151, 250, 150), "what.brd", 4));

        // Must come after all adds, because the wrap logic in both arrow handlers depends on it.
        m_LevelCount = m_LevelsList.size();

        // Works out the time for the first level, so render has text to draw before any arrow is
        // clicked.
        long besttime = Settings.getScore(m_LevelsList.get(m_LevelIndx).getBoardName());

        long hours = besttime / 3600;
        long secs = besttime % 3600;
        long minutes = secs / 60;
        secs = secs % 60;

        String disHour = hours < 10 ? "0" + hours : hours + "";
        String disMinu = minutes < 10 ? "0" + minutes : minutes + "";
        String disSec = secs < 10 ? "0" + secs : secs + "";

        m_BestTime = disHour + ":" + disMinu + ":" + disSec;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void init() {
        // Makes this screen the input target and catches the back key, so keyDown receives
        // Keys.BACK.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean keyDown(int keycode) {

        // Reports the key as handled only for back or escape; all other keys fall through.
        boolean Handled = true;

        if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
            m_Game.popScreens(1);
        } else {
            Handled = false;
        }

        return Handled;
    }

    @Override
    public void render(float deltaTime) {

        if (!m_Dying) {

            // The opaque background, frame and preview are drawn with blending off. Blending is
            // turned back on before the buttons, time and label are drawn over them.
            m_Game.getSpriteBatch().begin();
            m_Game.getSpriteBatch().disableBlending();

            // Draw background
            m_Game.draw(Artwork.MenuBGRegion, 0, 0);

            m_Game.draw(m_WindowBorder, m_StartX, m_StartY);
            m_Game.draw(m_LevelsList.get(m_LevelIndx).getPreview(), m_StartX + 74, m_StartY + 123);

            m_Game.getSpriteBatch().enableBlending();
            m_guimanager.render(deltaTime);

            // Drawn at fixed screen coordinates, not relative to m_StartX/m_StartY, so moving the
            // window does not move the time.
            m_ScoreFont.draw(m_BestTime, 355, 162);

            // Difficulty values outside 1-4 draw no label.
            switch (m_LevelsList.get(m_LevelIndx).getDifficulty()) {
                case 1:
                    m_Game.draw(m_DiffEasy, m_StartX + 162, m_StartY + 280);
                    break;
                case 2:
                    m_Game.draw(m_DiffMed, m_StartX + 142, m_StartY + 280);
                    break;
                case 3:
                    m_Game.draw(m_DiffHard, m_StartX + 162, m_StartY + 280);
                    break;
                case 4:
                    m_Game.draw(m_DiffMaster, m_StartX + 143, m_StartY + 280);
                    break;
            }

            // Borders are drawn last inside the batch, so they sit over everything else.
            RenderBorders();

            m_Game.getSpriteBatch().end();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void update(float deltaTime) {

        // Once m_Dying is set, the buttons stop receiving updates.
        if (!m_Dying) {
            // Update GUI Objects
            m_guimanager.update(deltaTime);
        }
    }
}

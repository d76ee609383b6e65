/*
 * Loads the game's images from the gfx folder into public static textures and cuts fixed
 * rectangles out of some of them as regions, for other classes to read directly. load must run
 * before any of these fields is read; the GameController constructor, for one, reads
 * MenuTextTexture. dispose clears the regions and then releases each texture that was loaded.
 */
package core.eightbit.assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import rfi2d.engine.types.DeployType;

public class Artwork {
    public static Texture menuBGTexture;
    public static TextureRegion MenuBGRegion;
    public static Texture GameBGTexture;
    public static Texture MenuTextTexture;
    public static TextureRegion MenuBackRegion;
    public static TextureRegion GameMenuTextRegion;
    public static Texture OptionsTexture;
    public static Texture WinnerTexture;
    public static Texture SelectTexture;
    public static Texture Level1Texture;
    public static Texture Level2Texture;
    public static Texture TilesTexture;

    public static void load(DeployType dptype, int CameraWidth, int CameraHeight) {

        menuBGTexture = new Texture("gfx/menubackground.png");
        // The region starts at the image's top-left texel and spans exactly CameraWidth by
        // CameraHeight pixels, so a 800 by 480 camera shows the 800 by 480 top-left part of the
        // menu background.
        MenuBGRegion = new TextureRegion(menuBGTexture, 0, 0, CameraWidth, CameraHeight);

        GameBGTexture = new Texture("gfx/background.png");
        MenuTextTexture = new Texture("gfx/mainmenu.png");
        // Both regions are cut from the same sheet as (x, y, width, height) in pixels from its
        // top-left corner, so they share one texture and dispose only needs to release that
        // texture.
        MenuBackRegion = new TextureRegion(MenuTextTexture, 4, 192, 302, 320);
        GameMenuTextRegion = new TextureRegion(MenuTextTexture, 619, 0, 315, 245);

        OptionsTexture = new Texture("gfx/settings.png");

        WinnerTexture = new Texture("gfx/winner.png");

        SelectTexture = new Texture("gfx/select.png");
        Level1Texture = new Texture("gfx/levels.png");
        Level2Texture = new Texture("gfx/levels2.png");
        TilesTexture = new Texture("gfx/tiles.png");

    }

    /**
     * Regions hold no GPU memory of their own, so they are only nulled; textures must be disposed.
     * If any dispose throws, the textures after it in the list are not released and the exception
     * is dropped.
     */
    public static void dispose() {
        MenuBGRegion = null;
        GameMenuTextRegion = null;
        MenuBackRegion = null;
        try {
            if (menuBGTexture != null) menuBGTexture.dispose();
            if (GameBGTexture != null) GameBGTexture.dispose();
            if (MenuTextTexture != null) MenuTextTexture.dispose();
            if (OptionsTexture != null) OptionsTexture.dispose();
            if (WinnerTexture != null) WinnerTexture.dispose();
            if (SelectTexture != null) SelectTexture.dispose();
            if (Level1Texture != null) Level1Texture.dispose();
            if (Level2Texture != null) Level2Texture.dispose();
            if (TilesTexture != null) TilesTexture.dispose();
        } catch (Exception ignored) {
        }
    }
}

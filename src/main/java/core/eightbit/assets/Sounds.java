/*
 * Loads five looping music tracks and four sound effects, and plays them according to the switches
 * and volumes kept in Settings. playSound plays an effect at the shared effect volume.
 * PlayGameMusic steps through the tracks in a fixed cycle, starting from a random one when none is
 * playing. MusicVolume and SoundVolume write the chosen level back to Settings so later playback
 * uses it. dispose stops and releases everything and turns sound off in Settings.
 */
package core.eightbit.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import core.eightbit.Settings;

import java.util.Random;

public class Sounds {
    private static Music game1;
    private static Music game2;
    private static Music game3;
    private static Music game4;
    private static Music game5;
    public static Sound matchTile;
    public static Sound menuClick;
    public static Sound selectTile;
    public static Sound winner;

    /**
     * Used only to pick the starting track when no track is playing.
     */
    private static Random rnd = new Random();

    public static void load() {
        game1 = Gdx.audio.newMusic(Gdx.files.internal("audio/music/game1.ogg"));
        game2 = Gdx.audio.newMusic(Gdx.files.internal("audio/music/game2.ogg"));
        game3 = Gdx.audio.newMusic(Gdx.files.internal("audio/music/game3.ogg"));
        game4 = Gdx.audio.newMusic(Gdx.files.internal("audio/music/game4.ogg"));
        game5 = Gdx.audio.newMusic(Gdx.files.internal("audio/music/game5.ogg"));

        matchTile = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/matchtiles.ogg"));
        menuClick = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/menuclick.ogg"));
        selectTile = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/selecttile.ogg"));
        winner = Gdx.audio.newSound(Gdx.files.internal("audio/sfx/win.ogg"));

    }

    /**
     * Returns without playing when the sound is null, as before load, or when effects are switched
     * off.
     */
    public static void playSound(Sound sound) {
        if (sound != null && Settings.SoundEnabled)
            sound.play(Settings.SfxVolume);
    }

    public static void stopMusic() {
        if (game1 != null && game1.isPlaying()) game1.stop();
        if (game2 != null && game2.isPlaying()) game2.stop();
        if (game3 != null && game3.isPlaying()) game3.stop();
        if (game4 != null && game4.isPlaying()) game4.stop();
        if (game5 != null && game5.isPlaying()) game5.stop();
    }

    /**
     * Must only be called between load and dispose, because each track's volume is set with no
     * null check. Storing the value in Settings also lets tracks started later by PlayGameMusic
     * pick it up.
     */
    public static void MusicVolume(float volume){
        Settings.MusicVolume = volume;
        game1.setVolume(volume);
        game2.setVolume(volume);
        game3.setVolume(volume);
        game4.setVolume(volume);
        game5.setVolume(volume);
    }

    /**
     * Only stores the value; because playSound passes the volume on each play, the new level
     * applies from the next effect onward.
     */
    public static void SoundVolume(float volume){
        Settings.SfxVolume = volume;
    }

    /**
     * Does nothing when music is off or any track is null, as before load or after dispose.
     */
    public static void PlayGameMusic() {

        if (Settings.MusicEnabled) {
            if (game1 != null && game2 != null && game3 != null
                    && game4 != null && game5 != null) {

                // The branches are checked in order and each one stops the current track before
                // starting the next, so the tracks cycle 1, 2, 3, 4, 5 and back to 1; with game3
                // playing, a call stops it and starts game4.
                if (game1.isPlaying()) {
                    game1.stop();
                    game2.play();
                    // Looping keeps a track repeating until the next call to PlayGameMusic or
                    // stopMusic.
                    game2.setLooping(true);
                    game2.setVolume(Settings.MusicVolume);
                } else if (game2.isPlaying()) {
                    game2.stop();
                    game3.play();
                    game3.setLooping(true);
                    game3.setVolume(Settings.MusicVolume);
                } else if (game3.isPlaying()) {
                    game3.stop();
                    game4.play();
                    game4.setLooping(true);
                    game4.setVolume(Settings.MusicVolume);
                } else if (game4.isPlaying()) {
                    game4.stop();
                    game5.play();
                    game5.setLooping(true);
                    game5.setVolume(Settings.MusicVolume);
                } else if (game5.isPlaying()) {
                    game5.stop();
                    game1.play();
                    game1.setLooping(true);
                    game1.setVolume(Settings.MusicVolume);
                } else {
                    // nextInt(5) returns 0 to 4, which the cases map to game1 to game5.
                    switch (rnd.nextInt(5)) {
                        case 0:
                            game1.play();
                            game1.setLooping(true);
                            game1.setVolume(Settings.MusicVolume);
                            break;
                        case 1:
                            game2.play();
                            game2.setLooping(true);
                            game2.setVolume(Settings.MusicVolume);
                            break;
                        case 2:
                            game3.play();
                            game3.setLooping(true);
                            game3.setVolume(Settings.MusicVolume);
                            break;
                        case 3:
                            game4.play();
                            game4.setLooping(true);
                            game4.setVolume(Settings.MusicVolume);
                            break;
                        case 4:
                            game5.play();
                            game5.setLooping(true);
                            game5.setVolume(Settings.MusicVolume);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Music is stopped before it is released, and SoundEnabled is cleared so playSound becomes a
     * no-op because the effect fields are not nulled. The music fields are nulled so stopMusic and
     * PlayGameMusic skip them afterwards. An exception stops the remaining releases and is
     * dropped.
     */
    public static void dispose() {
        stopMusic();
        Settings.SoundEnabled = false;
        try {
            if (game1 != null) game1.dispose();
            game1 = null;
            if (game2 != null) game2.dispose();
            game2 = null;
            if (game3 != null) game3.dispose();
            game3 = null;
            if (game4 != null) game4.dispose();
            game4 = null;
            if (game5 != null) game5.dispose();
            game5 = null;

            if (matchTile != null) matchTile.dispose();
            if (menuClick != null) menuClick.dispose();
            if (selectTile != null) selectTile.dispose();
            if (winner != null) winner.dispose();

        } catch (Exception ignored) {
        }
    }
}

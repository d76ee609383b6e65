/*
 * Keeps sound, music and per-level score state in static fields shared across the game, and
 * persists it as plain text lines in an external-storage file. load fills the fields and list from
 * that file, falling back to 23 zeroed level entries when no score is read. addScore updates or
 * appends a level's score and then calls save, which rewrites the whole file in the line order
 * load expects.
 */
package core.eightbit;

import com.badlogic.gdx.Gdx;

import core.eightbit.utilities.HighScore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class Settings {
	public static boolean SoundEnabled = true;
	public static boolean MusicEnabled = true;
	public static float SfxVolume = 0.5f;
	public static float MusicVolume = 0.25f;
	public static final String file = ".eightbit";
	/**
	 * Entries are matched by name; load and addScore only append to the list and never clear it.
	 */
	public static ArrayList<HighScore> m_HighscoreList = new ArrayList<HighScore>();

	public static void load() {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));
			// Lines are read in the fixed order save writes them: sound flag, music flag, effects
			// volume, music volume, then name/score pairs.
			SoundEnabled = Boolean.parseBoolean(in.readLine());
			MusicEnabled = Boolean.parseBoolean(in.readLine());
			SfxVolume = Float.valueOf(in.readLine().trim());
			MusicVolume = Float.valueOf(in.readLine().trim());
			// Exactly 23 pairs are attempted. At end of file readLine gives null, Integer.parseInt
			// throws, and the pairs read so far stay in the list; an empty score line skips that
			// pair.
			for (int iloop = 0; iloop < 23; iloop++) {
				String name = in.readLine();
				String score = in.readLine();
				if (!"".equals(score)) {
					m_HighscoreList.add(new HighScore(name, Integer.parseInt(score)));
				}
			}
			if (m_HighscoreList.size() == 0) {
				loadDefault();
			}
		} catch (Throwable e) {
			// Any failure lands here, including a missing file or a bad number. Defaults are added
			// only when no pair was read, and flag and volume values read before the failure are
			// kept.
			if (m_HighscoreList.size() == 0) {
				loadDefault();
			}
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e1) {
					// ignored
				}
		}
	}

	private static void loadDefault() {
		// Seeds the 23 levels with score 0, which addScore treats as unset.
		m_HighscoreList.add(new HighScore("pyramid.brd", 0));
		m_HighscoreList.add(new HighScore("ruin.brd", 0));
		m_HighscoreList.add(new HighScore("sword.brd", 0));
		m_HighscoreList.add(new HighScore("triforce.brd", 0));
		m_HighscoreList.add(new HighScore("castle.brd", 0));
		m_HighscoreList.add(new HighScore("tower.brd", 0));
		m_HighscoreList.add(new HighScore("warp.brd", 0));
		m_HighscoreList.add(new HighScore("mario.brd", 0));
		m_HighscoreList.add(new HighScore("jump.brd", 0));
		m_HighscoreList.add(new HighScore("steps.brd", 0));
		m_HighscoreList.add(new HighScore("wave.brd", 0));
		m_HighscoreList.add(new HighScore("points.brd", 0));
		m_HighscoreList.add(new HighScore("flag.brd", 0));
		m_HighscoreList.add(new HighScore("hour.brd", 0));
		m_HighscoreList.add(new HighScore("jar.brd", 0));
		m_HighscoreList.add(new HighScore("ghost.brd", 0));
		m_HighscoreList.add(new HighScore("eyes.brd", 0));
		m_HighscoreList.add(new HighScore("hole.brd", 0));
		m_HighscoreList.add(new HighScore("what.brd", 0));
		m_HighscoreList.add(new HighScore("man.brd", 0));
		m_HighscoreList.add(new HighScore("looks.brd", 0));
		m_HighscoreList.add(new HighScore("db.brd", 0));
		m_HighscoreList.add(new HighScore("bid.brd", 0));
	}

	public static void save() {
		BufferedWriter out = null;
		try {
			// write(false) replaces the previous contents rather than appending, so the file holds
			// exactly the current list.
			out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
			out.write(Boolean.toString(SoundEnabled));
			out.newLine();
			out.write(Boolean.toString(MusicEnabled));
			out.newLine();
			out.write(Float.toString(SfxVolume));
			out.newLine();
			out.write(Float.toString(MusicVolume));
			out.newLine();
			// Every entry is written, but load reads back at most 23 pairs.
			for (HighScore hs : m_HighscoreList) {
				out.write(hs.getName());
				out.newLine();
				out.write(Long.toString(hs.getScore()));
				out.newLine();
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (IOException e1) {
					// ignored
				}
		}
	}

	public static long getScore(String level) {
		// 0 is returned both for an unknown level and for a level whose score is still unset; the
		// first entry with a matching name wins.
		long rtn = 0;
		for (HighScore hs : m_HighscoreList) {
			if (hs.getName().equals(level)) {
				rtn = hs.getScore();
				break;
			}
		}
		return rtn;
	}

	public static void addScore(String level, long pScore) {
		boolean found = false;
		for (int iloop = 0; iloop < m_HighscoreList.size(); iloop++) {
			if (m_HighscoreList.get(iloop).getName().equals(level)) {
				// keep the lower value, or take any value over an unset one
				if (m_HighscoreList.get(iloop).getScore() > pScore || m_HighscoreList.get(iloop).getScore() == 0) {
					m_HighscoreList.get(iloop).setScore(pScore);
				}
				found = true;
				break;
			}
		}
		if (!found) {
			// An unknown level is appended with the given score, whatever its value.
			m_HighscoreList.add(new HighScore(level, pScore));
		}
		// Saves on every call, whether or not a stored score changed.
		save();
	}
}

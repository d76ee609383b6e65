/*
 * Tests the rfi2d engine with a Probe screen that records its init and dispose calls. Three areas
 * are covered. First, the game's screen stack, which initialises whichever screen becomes top,
 * passes it the input and disposes popped screens marked dying. Second, RenderText's glyph lookup.
 * Third, the touch rules of buttons, check boxes and sliders held in a screen's m_guimanager.
 */
package rfi2d.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import core.eightbit.EightBit;
import core.eightbit.GameCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rfi2d.engine.types.DeployType;
import rfi2d.engine.ui.ButtonControl;
import rfi2d.engine.ui.CheckControl;
import rfi2d.engine.ui.SliderControl;

public class EngineTest extends GameCase {
	private final List<String> events = new ArrayList<String>();

	/**
	 * Takes the input on init, so the input processor shows which screen was last initialised.
	 */
	private class Probe extends ScreenBase {
		private final String name;

		Probe(String name) {
			super(game);
			this.name = name;
		}

		public void init() {
			events.add("init " + name);
			Gdx.input.setInputProcessor(this);
		}

		public void dispose() {
			// The dying mark shows whether a screen was popped rather than only paused.
			events.add("dispose " + name + (m_Dying ? " dying" : ""));
		}

		public void pause() {
		}

		public void resume() {
		}

		public void update(float deltaTime) {
		}

		public void render(float deltaTime) {
		}
	}

	@Test
	public void screenStackPushesPopsAndHandsInputToTheTop() {
		// Removes the screens GameCase's launch pushed, so events holds only the probes.
		game.popAll();
		final Probe a = new Probe("a"), b = new Probe("b"), c = new Probe("c");
		game.pushScreen(a);
		game.pushScreen(b);
		game.pushScreen(c);
		assertSame(c, Gdx.input.getInputProcessor());
		game.popScreen();
		assertSame(b, Gdx.input.getInputProcessor());
		game.pushScreen(new Probe("d"));
		// Pops d and b. a becomes top, is initialised again and takes the input.
		game.popScreens(2);
		assertSame(a, Gdx.input.getInputProcessor());
		game.pause();
		assertTrue(a.m_Paused);
		game.resume();
		assertFalse(a.m_Paused);
		game.popAll();
		assertNull(game.getTopScreen());
		assertEquals(List.of("init a", "init b", "init c", "dispose c dying", "init b", "init d", "dispose d dying",
				"dispose b dying", "init a", "dispose a dying"), events);
		// a has been disposed, and its keyDown(4) returns false.
		assertFalse(a.keyDown(4));
	}

	@Test
	public void renderTextDrawsEachCharactersGlyphInTurn() {
		final List<String> drawn = new ArrayList<String>();
		// An EightBit whose draw records each region's x offset and position instead of drawing.
		final GameBase recorder = new EightBit(null, DeployType.FREE) {
			@Override
			public void draw(TextureRegion region, float x, float y) {
				drawn.add(region.getRegionX() + "@" + x + "," + y);
			}
		};
		final RenderText text = new RenderText(recorder, new Texture(512, 512, Pixmap.Format.RGBA8888), 279, 145,
				18, 18, 218, 18);
		text.setCharacters(new String[] { "0123456789:+" });
		// Glyphs lie 18 px apart from x 279: '1' is index 1, so 297; ':' is index 10, so 459; '+'
		// is index 11, so 477. The pen moves 18 per character. 'x' is not in the set, so it draws
		// nothing but still takes its 18, which puts '+' at 704, not 686.
		text.draw("1:x+", 650, 12);
		assertEquals(List.of("297@650.0,12.0", "459@668.0,12.0", "477@704.0,12.0"), drawn);
	}

	@Test
	public void buttonsClickOnAReleaseInsideThemWhenVisible() {
		final Probe screen = new Probe("s");
		final ButtonControl button = new ButtonControl.Builder(game).setX(100).setY(100).setWidth(50).setHeight(40).build();
		button.ClickListner = sender -> events.add("click");
		screen.m_guimanager.AddControl(button);

		// A press inside the 100..150 by 100..140 rectangle marks the button pressed. A release
		// inside clicks and clears the mark.
		assertTrue(screen.touchDown(120, 120, 0, 0));
		assertTrue((Boolean) field(button, "m_Pressed"));
		assertTrue(screen.touchUp(120, 120, 0, 0));
		assertFalse((Boolean) field(button, "m_Pressed"));
		// x = 160 is past 150, so the release misses. Once hidden, even a release inside gives no
		// click, so there is one click in all.
		assertFalse(screen.touchUp(160, 120, 0, 0));
		button.setVisible(false);
		assertFalse(screen.touchUp(120, 120, 0, 0));
		assertEquals(List.of("click"), events);
	}

	@Test
	public void checkBoxFlipsBeforeItsListenerAndSliderFollowsTheFinger() {
		final Probe screen = new Probe("s");
		final CheckControl check = new CheckControl.Builder(game).setX(0).setY(0).setWidth(50).setHeight(50).build();
		check.ClickListner = sender -> events.add("checked " + check.Checked);
		final SliderControl slider = new SliderControl.Builder(game).setX(100).setY(100).setWidth(200).setHeight(40).build();
		slider.ChangeListner = (sender, value) -> events.add("value " + value);
		screen.m_guimanager.AddControl(check);
		screen.m_guimanager.AddControl(slider);

		// Each release inside the check box flips Checked before its listener runs: true, then
		// false.
		screen.touchUp(25, 25, 0, 0);
		screen.touchUp(25, 25, 0, 0);
		// Pressing at x 150 gives (150 - 100) / 200 = 0.25. Dragging to x 300, the right end,
		// gives 1.0.
		screen.touchDown(150, 120, 0, 0);
		screen.touchDragged(300, 120, 0);
		assertEquals(1f, slider.getPosition(), 0f);
		// setPosition clamps -1 to 0, and the events show it does not call ChangeListner.
		slider.setPosition(-1);
		assertEquals(0f, slider.getPosition(), 0f);
		assertEquals(List.of("checked true", "checked false", "value 0.25", "value 1.0"), events);
	}
}

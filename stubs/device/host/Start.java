// The game's start under Robolectric: `mvn -q test -Dtest=Start` builds DroidGame from the
// launcher intent on an 800x480 landscape screen and runs it through GameHost until the main
// menu is up, printing each screen it shows.
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {

	@Test
	public void start() {
		final GameHost host = new GameHost();
		host.run(5.5f);
	}
}

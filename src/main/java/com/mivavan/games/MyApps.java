/*
 * Identifiers for the publisher's games; DroidGame passes EIGHTBIT_FREE to its ad cascade.
 */
package com.mivavan.games;

public enum MyApps {
	HALLOWEEN, HALLOWEEN_FREE,
	HACKERS, EIGHTBIT, HACKERS_FREE, EIGHTBIT_FREE,
	CHRISTMAS, XMAS_FREE, XMAS,
	DANCE_FREE, DANCE

}

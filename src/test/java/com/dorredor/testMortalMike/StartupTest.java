/*
 * Checks the first start-up against what Player seeded: Story_0 at 30, Static_2 at 33 and
 * AudioState 0, while slots with no saved key read as 9000.
 */
package com.dorredor.testMortalMike;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StartupTest {

	/** J1: logo, disclaimer, then the title, with the saved scores and audio state read in. */
	@Test
	public void startsThroughIntroAndDisclaimerToTitleWithSavedSettings() throws Exception {
		Player.game();
		assertEquals(Arrays.<Class<?>>asList(IntroScreen.class, disclaimer.class, TitleScreen.class), Player.startScreens);
		assertEquals(30, Player.startStory[0]);
		assertEquals(9000, Player.startStory[1]);
		assertEquals(33, Player.startStatic[2]);
		assertEquals(9000, Player.startStatic[0]);
		assertEquals(0, Player.startAudio);
	}
}

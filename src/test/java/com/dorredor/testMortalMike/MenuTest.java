/*
 * Plays the three menus and the settings screen through Player's taps at layout positions, and
 * reads selections, music and saved preferences from private fields by reflection. Each test
 * starts with game(), which brings the single shared game back to a title that takes input, since
 * the instance and its preferences file carry over from test to test.
 */
package com.dorredor.testMortalMike;

import static com.dorredor.testMortalMike.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuTest {

	/** J2: Play, Extra and Settings open their screens; the title music plays and stops on leaving. */
	@Test
	public void titleButtonsOpenTheirScreensWhileTitleMusicLoops() throws Exception {
		game();
		tap(82, 132);
		untilScreen(SettingsScreen.class);
		home();
		// TitleMusic is static and is read again after each return to the title, so each check
		// looks at what the field holds then.
		Music music = field(TitleScreen.class, "TitleMusic");
		assertTrue(music.isPlaying());
		tap(180, 132);
		untilScreen(SelectPuzzleScreen.class);
		assertFalse(music.isPlaying());

		home();
		music = field(TitleScreen.class, "TitleMusic");
		assertTrue(music.isPlaying());
		tap(335, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
		assertFalse(music.isPlaying());

		// Buttons take no input before frame 90.
		tap(230, 122);
		untilScreen(TitleScreen.class);
		// untilScreen returns as soon as the title shows, so this Play tap comes before frame 90
		// and the title must stay.
		tap(180, 132);
		assertTrue(game.screen instanceof TitleScreen);
	}

	/** J3: Left and Right step through the posters, a lock holds puzzle 2 until puzzle 1 scored 25. */
	@Test
	public void storyChooserStepsLocksAndStartsPuzzles() throws Exception {
		game();
		tap(180, 132);
		untilScreen(SelectPuzzleScreen.class);
		// The chooser object keeps its selection between visits, so the loop below first steps it
		// back to poster 0.
		SelectPuzzleScreen chooser = (SelectPuzzleScreen) game.screen;
		while ((Integer) field(chooser, "iPuzzleSelect") > 0) tap(80, 172);
		for (int i = 0; i < 10; i++) tap(370, 172);
		// The digits spell the index itself: 10 gives 1 and 0, and index 1 gives 0 and 1.
		assertEquals(10, (int) (Integer) field(chooser, "iPuzzleSelect"));
		assertEquals(1, (int) (Integer) field(chooser, "iLevelDigit1"));
		assertEquals(0, (int) (Integer) field(chooser, "iLevelDigit0"));
		// Six steps left leave poster 4 selected for the return visit.
		for (int i = 0; i < 6; i++) tap(80, 172);
		// Coming back on a demo-locked poster slides its lock frame in again.
		home();
		tap(180, 132);
		untilScreen(SelectPuzzleScreen.class);
		// Thirty frames give the lock frame time to reach x 75.
		frames(30);
		assertEquals(75f, ((PPImageObject) field(chooser, "pLockedFrameDemo")).xPos, 0f);
		for (int i = 0; i < 3; i++) tap(80, 172);
		assertEquals(1, (int) (Integer) field(chooser, "iPuzzleSelect"));
		assertEquals(0, (int) (Integer) field(chooser, "iLevelDigit1"));
		assertEquals(1, (int) (Integer) field(chooser, "iLevelDigit0"));

		// Lower story scores are better: 26 moves on puzzle 1 keeps puzzle 2 locked so Start does
		// nothing, and exactly 25 opens it.
		storyScore(0, 26);
		tap(240, 480);
		frames(40);
		assertSame(chooser, game.screen);

		storyScore(0, 25);
		tap(240, 480);
		untilScreen(GameScreen.class);
		assertEquals(1, (int) (Integer) field(game.screen, "currentPuzzle"));
		assertEquals(0, (int) (Integer) field(game.screen, "currentType"));
		assertTrue(((GameScreen) game.screen).pAnimPuzzle instanceof PuzzleZero);

		// Main inside a puzzle returns to the chooser it came from; the chooser's Back then
		// reaches the title.
		tap(80, 132);
		untilScreen(SelectPuzzleScreen.class);
		tap(230, 172);
		untilScreen(TitleScreen.class);
	}

	/** J4: each tile shows glass or 1-3 stars from its saved score; a tap opens that puzzle. */
	@Test
	public void staticChooserRatesTilesAndStartsPuzzles() throws Exception {
		game();
		tap(335, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
		// Tiles take the scores in order: 9000 shows glass, up to 25 three stars, 26 two; 35 still
		// two, 36 one, 500 one, 501 glass.
		assertEquals("[G, 3, 3, 2]", ratings(9000, 24, 25, 26));
		assertEquals("[2, 1, G, 1]", ratings(35, 36, 501, 500));

		// The lower-right tile opens static puzzle 3; type 1 marks a static puzzle.
		tap(355, 320);
		untilScreen(GameScreen.class);
		assertEquals(3, (int) (Integer) field(game.screen, "currentPuzzle"));
		assertEquals(1, (int) (Integer) field(game.screen, "currentType"));
		assertEquals(3, (int) (Integer) field(((GameScreen) game.screen).pAnimPuzzle, "iStaticIndex"));

		tap(80, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
		tap(230, 122);
		untilScreen(TitleScreen.class);
	}

	/** J12: the audio box stops and saves the music setting; each reset asks first. */
	@Test
	public void settingsSaveAudioAndResetScoresOnlyOnYes() throws Exception {
		game();
		tap(82, 132);
		untilScreen(SettingsScreen.class);
		Music music = field(SettingsScreen.class, "TitleMusic");
		assertTrue(music.isPlaying());
		tap(412, 692);
		assertFalse(music.isPlaying());
		assertEquals("0", saved().getProperty("AudioState"));
		home();
		assertFalse(((Music) field(TitleScreen.class, "TitleMusic")).isPlaying());
		tap(82, 132);
		untilScreen(SettingsScreen.class);
		// Audio goes back on, which the music checks in other tests expect.
		tap(412, 692);
		assertEquals(1, testMortalMike.iAudioOn);
		assertEquals("1", saved().getProperty("AudioState"));
		assertTrue(((Music) field(SettingsScreen.class, "TitleMusic")).isPlaying());

		// Both slots start at the unplayed 9000 before the set calls give them 20 and 30, which
		// also reach the preferences file.
		storyScore(2, 9000);
		staticScore(1, 9000);
		run(new Runnable() { public void run() {
			game.SetScoreStoryPuzzle(2, 20);
			game.SetScoreStaticPuzzle(1, 30);
		}});
		// Each reset asks first: at 380,426 the answer keeps the score, at 130,426 it restores
		// 9000 and removes only that kind's key, as Static_1 still shows.
		tap(360, 568);
		tap(380, 426);
		assertEquals(20, game.StoryLevelScore[2]);
		assertEquals("20", saved().getProperty("Story_2"));
		tap(360, 568);
		tap(130, 426);
		assertEquals(9000, game.StoryLevelScore[2]);
		assertNull(saved().getProperty("Story_2"));
		assertEquals("30", saved().getProperty("Static_1"));

		tap(360, 463);
		tap(380, 426);
		assertEquals(30, game.StaticLevelScore[1]);
		tap(360, 463);
		tap(130, 426);
		assertEquals(9000, game.StaticLevelScore[1]);
		assertNull(saved().getProperty("Static_1"));

		tap(230, 332);
		untilScreen(TitleScreen.class);
	}

	/** Sets the four tiles' scores and tells what each tile draws: G for glass, else its stars. */
	private static String ratings(final int... scores) throws Exception {
		final Object chooser = game.screen;
		final SpriteBatch batch = field(chooser, "batch");
		final String[] seen = new String[4];
		run(new Runnable() { public void run() {
			try {
				for (int i = 0; i < 4; i++) {
					final int tile = i;
					// Each tile's glass and star images are replaced by subclasses that record
					// what the screen asked them to draw; star frame 0 stands for one star.
					game.StaticLevelScore[i] = scores[i];
					set(chooser, "pGlass" + (i + 1), new PPImageObject(batch, 1, 1, "staticglass.png") {
						public void render() { seen[tile] = "G"; }
					});
					set(chooser, "pPuzzle" + (i + 1) + "Score", new PPImageArrayObject(batch, 1, 1, 3,
							new String[] { "onestars.png", "twostars.png", "threestars.png" }) {
						public void renderFrame(int frame) { seen[tile] = "" + (frame + 1); }
					});
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}});
		// Two frames make sure the screen has rendered with the new images; a tile that drew
		// neither stays null.
		frames(2);
		return java.util.Arrays.toString(seen);
	}
}

/*
 * Plays whole puzzles on the shared game: it opens them through the choosers, solves them by
 * dragging each slice from its centre to the centre of its home cell, and reads moves, states and
 * star images by reflection. A slice's place in the puzzle's array fixes its home cell on the 5 by
 * 5 board, and cellX and cellY turn that index into the cell's corner.
 */
package com.dorredor.testMortalMike;

import static com.dorredor.testMortalMike.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PuzzleTest {

	/** J5: a drag swaps two slices for one move, a drop on its own cell counts none, a peek ten. */
	@Test
	public void dragsSwapSlicesAndPeekCostsTenMoves() throws Exception {
		openStatic(0);
		PuzzleSlize[] slices = slices();
		// k becomes the first misplaced slice; the shuffled board is expected to have one.
		int k = 0;
		while (inPlace(slices[k])) k++;
		PuzzleSlize other = at(cellX(k), cellY(k));
		int x = slices[k].xpos, y = slices[k].ypos;
		// The home cell of slice k holds other, so the drop swaps them and other lands where k
		// was.
		drag(x + 46, y + 62, cellX(k) + 46, cellY(k) + 62);
		assertEquals(1, moves());
		assertTrue(inPlace(slices[k]));
		assertEquals(x, other.xpos);
		assertEquals(y, other.ypos);

		// This drop is 34 and 38 units from the cell centre, still inside the 92 by 124 cell, so
		// the slice goes back and no move counts.
		drag(other.xpos + 46, other.ypos + 62, other.xpos + 80, other.ypos + 100);
		assertEquals(1, moves());
		assertEquals(x, other.xpos);
		assertEquals(y, other.ypos);

		// The peek image is replaced by one that records whether it rendered.
		final boolean[] shown = new boolean[1];
		final GameScreen screen = (GameScreen) game.screen;
		final SpriteBatch batch = field(screen, "batch");
		run(new Runnable() { public void run() {
			try {
				set(screen, "pPeekImage", new PPImageObject(batch, 1, 1, "statmilk.png") {
					public void render() { shown[0] = true; }
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}});
		frames(2);
		assertFalse(shown[0]);
		// Holding the button shows the picture; the ten moves are added on release, taking 1 to
		// 11.
		down(200, 132);
		frames(3);
		assertTrue(shown[0]);
		up(200, 132);
		frames(3);
		assertEquals(11, moves());

		tap(80, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
	}

	/** J6: 25 moves or fewer is saved and succeeds; a worse result keeps the score and fails. */
	@Test
	public void solvingSavesOnlyBetterScoresAndJudgesByMoves() throws Exception {
		game();
		// Clearing static scores first makes any result better than the saved one.
		run(new Runnable() { public void run() { game.ResetStaticScore(); }});
		openStatic(0);
		solve(0);
		int best = moves();
		assertTrue(best <= 25);
		assertEquals(best, game.StaticLevelScore[0]);
		assertEquals("" + best, saved().getProperty("Static_0"));
		assertEquals("ST_RESOLVED_TRUE_00", field(puzzle(), "st").toString());

		tap(80, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
		frames(2);
		tap(125, 630);
		untilScreen(GameScreen.class);
		// Three peeks alone cost 30 moves, so this solve must fail and leave best in place.
		solve(3);
		assertTrue(moves() > 25);
		assertEquals("ST_RESOLVED_FAILED_00", field(puzzle(), "st").toString());
		assertEquals(best, game.StaticLevelScore[0]);
		assertEquals("" + best, saved().getProperty("Static_0"));
	}

	/** J7: the intro plays only without a score; success goes on to story puzzle 2. */
	@Test
	public void storyPuzzleOnePlaysIntroAndGoesOnToPuzzleTwo() throws Exception {
		game();
		run(new Runnable() { public void run() { game.ResetStoryScore(); }});
		openStory(0);
		PuzzleBeforeZero first = (PuzzleBeforeZero) puzzle();
		// With no story score the intro runs first; waiting past iRender 655 lets it finish before
		// the OK tap at 245,237 starts play.
		assertTrue(iRender(first) < 100);
		untilAbove(first, "iRender", 655, 1500);
		tap(245, 237);
		assertTrue(first.PuzzleInRunningState());
		assertTrue(((Music) field(GameScreen.class, "GameMusic")).isPlaying());
		solve(0);
		// Success opens the next puzzle on the same game screen without a chooser.
		untilNext(1, PuzzleZero.class);

		openStory(0);
		// Now that puzzle 1 has a score, it opens with the intro already past.
		assertTrue(iRender(puzzle()) >= 655);
		tap(245, 237);
		solve(3);
		untilGameOver();
	}

	/** J8: story puzzle 2 goes on to story puzzle 3, or ends in game over. */
	@Test
	public void storyPuzzleTwoGoesOnToPuzzleThree() throws Exception {
		game();
		// 20 moves on puzzle 1 unlocks puzzle 2, which is solved here without an OK tap.
		storyScore(0, 20);
		openStory(1);
		solve(0);
		untilNext(2, PuzzleAbsail.class);

		openStory(1);
		solve(3);
		untilGameOver();
	}

	/** J9: story puzzle 3 ends on its closing still, or in game over. */
	@Test
	public void storyPuzzleThreeEndsOnClosingStill() throws Exception {
		game();
		storyScore(1, 20);
		openStory(2);
		solve(0);
		animPuzzle last = puzzle();
		// After animFrame 801 the closing still holds: 20 more frames keep the same puzzle and no
		// game over.
		untilAbove(last, "animFrame", 801, 1500);
		frames(20);
		assertSame(last, puzzle());
		assertFalse(last.checkGameOver());

		openStory(2);
		solve(3);
		untilGameOver();
	}

	/** J10: Replay restarts the same puzzle at its OK screen, Back opens the story chooser. */
	@Test
	public void gameOverReplaysOrGoesBack() throws Exception {
		game();
		storyScore(0, 20);
		openStory(0);
		tap(245, 237);
		solve(3);
		untilGameOver();
		final animPuzzle failed = puzzle();
		tap(300, 272);
		assertSame(failed, puzzle());
		assertFalse((Boolean) field(game.screen, "bGameOver"));
		assertEquals(0, moves());
		assertFalse(failed.PuzzleInRunningState());
		assertTrue(iRender(failed) >= 655);

		tap(245, 237);
		assertTrue(failed.PuzzleInRunningState());
		solve(3);
		untilGameOver();
		tap(180, 272);
		untilScreen(SelectPuzzleScreen.class);
	}

	/** J11: stars by moves, Next opens the next static puzzle, Main goes back to the chooser. */
	@Test
	public void staticPuzzleShowsStarsAndOffersNext() throws Exception {
		openStatic(1);
		solve(0);
		// Within 25 moves both stars are gold; 200,132, the peek button during play, now works as
		// Next.
		assertEquals("[gold, gold]", stars());
		tap(200, 132);
		untilNext(2, StaticPuzzle.class);
		assertEquals(2, (int) (Integer) field(puzzle(), "iStaticIndex"));

		solve(1);
		// One peek adds 10, so the count lands between 26 and 34 and only the third star stays
		// grey.
		assertTrue(moves() > 25 && moves() < 35);
		assertEquals("[gold, grey]", stars());
		tap(200, 132);
		untilNext(3, StaticPuzzle.class);

		solve(3);
		assertTrue(moves() >= 35);
		assertEquals("[grey, grey]", stars());
		tap(200, 132);
		// Puzzle 3 is the last tile; ten frames after Next it is still shown.
		frames(10);
		assertEquals(3, (int) (Integer) field(game.screen, "currentPuzzle"));

		tap(80, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
	}

	/** A puzzle cut into another grid than 5x5 draws each of its slices once. */
	@Test
	public void puzzlesDrawEverySliceOfTheirGrid() throws Exception {
		game();
		final GameScreen screen = field(game, "pGameScreen");
		// Runs on the render thread with a counting batch, on puzzles apart from the screen's own,
		// each cut 4 by 4 into 92 by 124 slices, so each should draw 16 times.
		int[] drawn = call(new Callable<int[]>() { public int[] call() {
			CountingBatch batch = new CountingBatch();
			animPuzzle[] puzzles = { new PuzzleZero(screen, batch, game.eventProcessor),
					new PuzzleAbsail(screen, batch, game.eventProcessor), new StaticPuzzle(screen, batch, game.eventProcessor) };
			int[] r = new int[3];
			for (int i = 0; i < 3; i++) {
				puzzles[i].init(4, 4, 92, 124, 1, 1, false);
				batch.draws = 0;
				batch.begin();
				try { puzzles[i].render(); } finally { batch.end(); }
				r[i] = batch.draws;
				puzzles[i].dispose();
			}
			screen.stopGameSound();
			batch.dispose();
			return r;
		}});
		assertEquals("[16, 16, 16]", Arrays.toString(drawn));
	}

	static animPuzzle puzzle() {
		return ((GameScreen) game.screen).pAnimPuzzle;
	}

	static PuzzleSlize[] slices() {
		return puzzle().arrPuzzleSlices;
	}

	static int moves() throws Exception {
		return (Integer) field(game.screen, "iMoves");
	}

	static int iRender(Object puzzle) {
		try { return (Integer) field(puzzle, "iRender"); } catch (Exception e) { throw new RuntimeException(e); }
	}

	/**
	 * Cell k is column k % 5 and row k / 5 counted from the top: k 0 sits at 10, 666 and k 24 at
	 * 378, 170.
	 */
	static int cellX(int k) { return 92 * (k % 5) + 10; }

	static int cellY(int k) { return 124 * (4 - k / 5) + 170; }

	static PuzzleSlize at(int x, int y) {
		for (PuzzleSlize s : slices()) if (s.xpos == x && s.ypos == y) return s;
		return null;
	}

	static boolean inPlace(PuzzleSlize s) {
		// A slice not found in the array counts as misplaced.
		for (int k = 0; k < 25; k++) if (slices()[k] == s) return s.xpos == cellX(k) && s.ypos == cellY(k);
		return false;
	}

	/** Peeks, then drags every slice onto its own cell as a player would, until solved. */
	static void solve(int peeks) throws Exception {
		for (int i = 0; i < peeks; i++) tap(200, 132);
		PuzzleSlize[] slices = slices();
		for (int k = 0; k < 25; k++) {
			if (!inPlace(slices[k])) drag(slices[k].xpos + 46, slices[k].ypos + 62, cellX(k) + 46, cellY(k) + 62);
		}
		frames(2);
		assertFalse(puzzle().PuzzleInRunningState());
	}

	static void openStatic(int tile) throws Exception {
		game();
		tap(335, 132);
		untilScreen(SelectStaticPuzzleScreen.class);
		frames(2);
		// Even tiles are on the left and tiles 0 and 1 on top: tile 3 taps 355, 320.
		tap(tile % 2 == 0 ? 125 : 355, tile < 2 ? 630 : 320);
		untilScreen(GameScreen.class);
	}

	static void openStory(int index) throws Exception {
		game();
		tap(180, 132);
		untilScreen(SelectPuzzleScreen.class);
		// The chooser keeps its selection between visits, so it is stepped from wherever it is to
		// index.
		Object chooser = game.screen;
		while ((Integer) field(chooser, "iPuzzleSelect") > index) tap(80, 172);
		while ((Integer) field(chooser, "iPuzzleSelect") < index) tap(370, 172);
		tap(240, 480);
		untilScreen(GameScreen.class);
		assertEquals(index, (int) (Integer) field(game.screen, "currentPuzzle"));
	}

	/** Waits for the game to open the given puzzle next, on the same game screen. */
	static void untilNext(final int index, final Class<?> type) {
		until(new BooleanSupplier() { public boolean getAsBoolean() {
			try {
				// lastScreen must also be null and the new slices must exist, so what follows sees
				// the new board set up.
				return (Integer) field(game.screen, "currentPuzzle") == index && type.isInstance(puzzle())
						&& game.lastScreen == null && puzzle().arrPuzzleSlices != null;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}}, 1500);
	}

	/** Waits until the game-over overlay shows its buttons. */
	static void untilGameOver() throws Exception {
		untilAbove(field(game.screen, "pGameOverOL"), "animFrame", 40, 1500);
	}

	/** Waits for the stars to drop in and names the second and third. */
	static String stars() throws Exception {
		animPuzzle p = puzzle();
		untilAbove(p, "animFrame", 100, 600);
		// A star is gold when its field holds the same object as the matching success image.
		Object two = field(p, "pStar2"), three = field(p, "pStar3");
		return "[" + (two == field(p, "pStar2Succes") ? "gold" : "grey") + ", "
				+ (three == field(p, "pStar3Succes") ? "gold" : "grey") + "]";
	}
}

/*
 * Drives one shared game from the JUnit thread: every touch, field write and check is posted to
 * the libGDX render thread through run(), which blocks until it has run, so the test and the game
 * never touch game state at once. Waits are counted in frames, and until() checks a condition once
 * a frame with a cap that turns a hang into a failure.
 */
package com.dorredor.testMortalMike;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Test harness: runs the real game once for the whole test run in a 480x800 window and plays it
 * like a player. Touches go through the game's own EventProcessor on the render thread, waits are
 * counted in frames, and the preferences live under target/home.
 */
class Player {

	/**
	 * Absolute because it becomes user.home, under whose .prefs folder the LWJGL backend keeps
	 * preferences; PREFS is the file the game reads and writes.
	 */
	static final File HOME = new File("target/home").getAbsoluteFile();
	static final File PREFS = new File(HOME, ".prefs/TestMortalMikePrefs");

	static testMortalMike game;
	/** What start-up showed: the screens in turn, then the scores and audio state on the title. */
	static final List<Class<?>> startScreens = new ArrayList<Class<?>>();
	/**
	 * Copied when the title first shows, before audio is switched on below, so StartupTest sees
	 * the values read from the seeded file.
	 */
	static int[] startStory;
	static int[] startStatic;
	static int startAudio;

	/** Starts the game once, then brings it back to a title screen that takes input. */
	static synchronized testMortalMike game() throws Exception {
		// Only the first caller seeds the preferences and starts the application; later calls only
		// go home.
		if (game == null) {
			PREFS.getParentFile().mkdirs();
			Properties seed = new Properties();
			seed.put("Story_0", "30");
			seed.put("Static_2", "33");
			seed.put("AudioState", "0");
			OutputStream out = new FileOutputStream(PREFS);
			seed.storeToXML(out, null);
			out.close();
			// Set before the application starts so the game loads the seeded file, not the one in
			// the real home directory.
			System.setProperty("user.home", HOME.getPath());

			LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
			cfg.title = "testMortalMike";
			cfg.width = 480;
			cfg.height = 800;
			// forceExit off stops the backend from ending the test JVM when the window closes;
			// with vsync and frame caps off, frame-counted waits run as fast as the machine
			// allows.
			cfg.forceExit = false;
			cfg.vSyncEnabled = false;
			cfg.foregroundFPS = 0;
			cfg.backgroundFPS = 0;
			game = new testMortalMike();
			new LwjglApplication(game, cfg);
			// Records each screen class as it appears, skipping a repeat of the last one, until
			// the title shows.
			until(new BooleanSupplier() { public boolean getAsBoolean() {
				Screen s = game.screen;
				if (s != null && (startScreens.isEmpty() || startScreens.get(startScreens.size() - 1) != s.getClass()))
					startScreens.add(s.getClass());
				return s instanceof TitleScreen;
			}}, 3000);
			startStory = game.StoryLevelScore.clone();
			startStatic = game.StaticLevelScore.clone();
			startAudio = testMortalMike.iAudioOn;
			// Audio goes on after the snapshot, for the music checks.
			run(new Runnable() { public void run() { game.SetAudioState(1); }});
		}
		home();
		return game;
	}

	/** Taps Main on whatever screen is shown until the title is back and its buttons are live. */
	static void home() {
		// Up to five rounds: each taps the Main or Back position of the screen shown and waits up
		// to 600 frames for the screen object to change; an unlisted screen gets no tap and only
		// waits.
		for (int i = 0; i < 5 && !(game.screen instanceof TitleScreen); i++) {
			final Screen s = game.screen;
			if (s instanceof GameScreen) tap(80, 130);
			else if (s instanceof SelectPuzzleScreen) tap(230, 170);
			else if (s instanceof SelectStaticPuzzleScreen) tap(230, 120);
			else if (s instanceof SettingsScreen) tap(230, 330);
			until(new BooleanSupplier() { public boolean getAsBoolean() { return game.screen != s; }}, 600);
		}
		// The title ignores taps until its animFrame passes 90, so the next tap after home() is
		// handled.
		until(new BooleanSupplier() { public boolean getAsBoolean() {
			return game.screen instanceof TitleScreen && ((TitleScreen) game.screen).animFrame > 90;
		}}, 300);
	}

	/** Runs r on the render thread before a frame and waits for it. */
	static void run(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() { public void run() {
			// The latch is released in finally so an exception in r does not keep the test thread
			// waiting 20 seconds.
			try { r.run(); } finally { done.countDown(); }
		}});
		try {
			if (!done.await(20, TimeUnit.SECONDS)) fail("the render thread stopped");
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs c on the render thread and returns its result, or throws here what it threw there. */
	@SuppressWarnings("unchecked")
	static <T> T call(final Callable<T> c) throws Exception {
		final Object[] out = new Object[2];
		run(new Runnable() { public void run() {
			try { out[0] = c.call(); } catch (Throwable t) { out[1] = t; }
		}});
		if (out[1] instanceof Exception) throw (Exception) out[1];
		if (out[1] instanceof Error) throw (Error) out[1];
		return (T) out[0];
	}

	/** A batch that counts the images drawn through it. */
	static class CountingBatch extends SpriteBatch {
		/**
		 * Counts only calls to this full draw overload.
		 */
		int draws;

		@Override
		public void draw(Texture t, float x, float y, float ox, float oy, float w, float h, float sx, float sy,
				float r, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) {
			draws++;
			super.draw(t, x, y, ox, oy, w, h, sx, sy, r, srcX, srcY, srcW, srcH, flipX, flipY);
		}
	}

	static void frames(int n) {
		// Each empty runnable runs at the start of a later frame, so n calls let about n frames
		// pass.
		for (int i = 0; i < n; i++) run(new Runnable() { public void run() { } });
	}

	/** Waits, checking on the render thread once a frame, until the condition holds. */
	static void until(final BooleanSupplier condition, int maxFrames) {
		final boolean[] met = new boolean[1];
		for (int i = 0; i < maxFrames; i++) {
			// The condition is read on the render thread, between frames.
			run(new Runnable() { public void run() { met[0] = condition.getAsBoolean(); }});
			if (met[0]) return;
		}
		fail("not reached in " + maxFrames + " frames; screen is " + game.screen);
	}

	static void untilScreen(final Class<?> type) {
		until(new BooleanSupplier() { public boolean getAsBoolean() { return type.isInstance(game.screen); }}, 600);
	}

	/** Touches down at x, y (480x800 layout units, origin bottom-left), holds, and lifts. */
	static void tap(int x, int y) {
		down(x, y);
		// Three held frames let the screen see the touch as held before it ends.
		frames(3);
		up(x, y);
		frames(3);
	}

	static void down(final int x, final int y) {
		// Flips y to the input's top-left origin: tap(80, 132) arrives as touchDown(80, 668) on
		// pointer 0, button 0.
		run(new Runnable() { public void run() { game.eventProcessor.touchDown(x, 800 - y, 0, 0); }});
	}

	static void up(final int x, final int y) {
		run(new Runnable() { public void run() { game.eventProcessor.touchUp(x, 800 - y, 0, 0); }});
	}

	/** Presses at one point, drags to the other and lifts there. */
	static void drag(int x0, int y0, final int x1, final int y1) {
		down(x0, y0);
		frames(2);
		// A single drag event jumps straight from the press point to the end.
		run(new Runnable() { public void run() { game.eventProcessor.touchDragged(x1, 800 - y1, 0); }});
		frames(2);
		up(x1, y1);
		frames(2);
	}

	/** Reads a field of an object, or a static field when target is a class. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) throws Exception {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		// getDeclaredField sees only fields declared by that exact class, not inherited ones; a
		// missing name throws NoSuchFieldException.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(target instanceof Class ? null : target);
	}

	static void set(Object target, String name, Object value) throws Exception {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(target, value);
	}

	/** Waits until an int field of the target has passed the value. */
	static void untilAbove(final Object target, final String name, final int value, int maxFrames) {
		until(new BooleanSupplier() { public boolean getAsBoolean() {
			try { return (Integer) field(target, name) > value; } catch (Exception e) { throw new RuntimeException(e); }
		}}, maxFrames);
	}

	static void storyScore(final int puzzle, final int score) {
		// Changes only the in-memory score, on the render thread; nothing is written to the
		// preferences file.
		run(new Runnable() { public void run() { game.StoryLevelScore[puzzle] = score; }});
	}

	static void staticScore(final int puzzle, final int score) {
		run(new Runnable() { public void run() { game.StaticLevelScore[puzzle] = score; }});
	}

	/** The preferences as saved on disk. */
	static Properties saved() throws Exception {
		Properties p = new Properties();
		// A missing file gives empty properties, so every key reads null.
		if (PREFS.exists()) {
			InputStream in = new FileInputStream(PREFS);
			p.loadFromXML(in);
			in.close();
		}
		return p;
	}
}

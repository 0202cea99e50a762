/*
 * Drives the tween and move methods of the three image classes by reflection on the render thread,
 * renders each image by hand as its screen would once a frame, and compares the positions it
 * reached as one string per class. Every case runs the same script on all three, so the classes
 * must agree.
 */
package com.dorredor.testMortalMike;

import static com.dorredor.testMortalMike.Player.*;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** The three kinds of tweened image that every screen's animation moves. */
public class TweenTest {

	/** Halfway through 100 units: in-quad 25, in-cubic 12.5, out-quad 75, out-cubic 87.5. */
	@Test
	public void easingCurvesFollowTheirNames() throws Exception {
		final String[] curves = { "TW_INQUAD", "TW_INCUBIC", "TW_OUTQUAD", "TW_OUTCUBIC" };
		onImages("25.0,25.0 12.5,12.5 75.0,75.0 87.5,87.5 ", new Image() { public String play(Object image) throws Exception {
			String s = "";
			for (int c = 0; c < 4; c++) {
				// The first two curves run as the in half with no out half, the last two as the
				// out half with no in half.
				String in = c < 2 ? curves[c] : "TW_NONE", out = c < 2 ? "TW_NONE" : curves[c];
				tween(image, "X", 0, 100, in, out, 10);
				tween(image, "Y", 0, 100, in, out, 10);
				// Each curve's tween restarts from 0, so its six renders do not depend on the one
				// before.
				s += at(image, 6);
			}
			return s;
		}});
	}

	/** Two-part tweens reach an end of 0, a new tween drops the old second half, moves stop. */
	@Test
	public void tweensStopAtTheirOwnEnds() throws Exception {
		onImages("0.0,0.0 40.0,40.0 8.0,8.0 ", new Image() { public String play(Object image) throws Exception {
			tween(image, "X", 100, 0, "TW_INQUAD", "TW_OUTQUAD", 10);
			tween(image, "Y", 100, 0, "TW_INCUBIC", "TW_OUTCUBIC", 10);
			// Twenty renders outlast both 10-frame halves, so both axes rest at the end value 0.
			String s = at(image, 20);
			tween(image, "X", 0, 100, "TW_INQUAD", "TW_OUTQUAD", 10);
			tween(image, "Y", 0, 100, "TW_INQUAD", "TW_OUTQUAD", 10);
			at(image, 2);
			// Two renders in, a move on X and a fresh Y tween from 2 replace the running tweens;
			// both axes end at 40, not 100.
			move(image, "X", 38, 4);
			tween(image, "Y", 2, 40, "TW_NONE", "TW_OUTQUAD", 4);
			s += at(image, 20);
			set(image, "xPos", -2.5f);
			set(image, "yPos", -2.5f);
			// The moves start from -2.5 taken as -2, so 10 units later both axes read 8.0 rather
			// than 7.5, and stay there.
			move(image, "X", 10, 5);
			move(image, "Y", 10, 5);
			return s + at(image, 20);
		}});
	}

	/** A wide image turns about its own centre; a tall split image that reaches up into the screen is drawn. */
	@Test
	public void imagesPivotOnTheirCentreAndDrawWhenPartlyOnScreen() throws Exception {
		game();
		int[] seen = call(new Callable<int[]>() { public int[] call() throws Exception {
			CountingBatch batch = new CountingBatch();
			PPImageObject wide = new PPImageObject(batch, 1, 1, "LevelText.png");
			PPSplitImageObject tall = new PPSplitImageObject(batch, 1, 1, 1, new String[] { "LevelText.png" });
			// Placed at -100 with height 600, the tall image reaches from below the screen up to
			// 500, so it must still be drawn once.
			tall.fHeight = 600;
			tall.yPos = -100;
			batch.begin();
			tall.render();
			batch.end();
			int[] r = { (int) (float) (Float) field(wide, "centerX"), (int) wide.fWidth, batch.draws };
			wide.dispose();
			tall.dispose();
			batch.dispose();
			return r;
		}});
		assertEquals(seen[1] / 2, seen[0]);
		assertEquals(1, seen[2]);
	}

	interface Image {
		String play(Object image) throws Exception;
	}

	/** Plays the same tweens on each kind of image and checks the positions each one reached. */
	private static void onImages(String expected, final Image play) throws Exception {
		game();
		String[] seen = call(new Callable<String[]>() { public String[] call() throws Exception {
			SpriteBatch batch = new SpriteBatch();
			String[] star = { "stargold.png" };
			Object[] images = { new PPImageObject(batch, 1, 1, star[0]), new PPImageArrayObject(batch, 1, 1, 1, star),
					new PPSplitImageObject(batch, 1, 1, 1, star) };
			String[] s = new String[3];
			batch.begin();
			// Each result starts with the class name, so a mismatch shows which class differs.
			for (int i = 0; i < 3; i++) s[i] = images[i].getClass().getSimpleName() + " " + play.play(images[i]);
			batch.end();
			// Disposed by reflection because the images are held as Object.
			for (Object image : images) image.getClass().getMethod("dispose").invoke(image);
			batch.dispose();
			return s;
		}});
		assertEquals("PPImageObject " + expected, seen[0]);
		assertEquals("PPImageArrayObject " + expected, seen[1]);
		assertEquals("PPSplitImageObject " + expected, seen[2]);
	}

	private static void tween(Object image, String axis, int from, int to, String in, String out, int frames)
			throws Exception {
		// Calls every public method named TweenX or TweenY; the third parameter's enum type turns
		// the curve name into a constant.
		for (Method m : image.getClass().getMethods())
			if (m.getName().equals("Tween" + axis)) {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				Class<Enum> type = (Class<Enum>) m.getParameterTypes()[2];
				m.invoke(image, from, to, Enum.valueOf(type, in), Enum.valueOf(type, out), frames);
			}
	}

	private static void move(Object image, String axis, int pixels, int frames) throws Exception {
		image.getClass().getMethod("move" + axis, int.class, int.class).invoke(image, pixels, frames);
	}

	/** Renders the image the given number of times, as its screen does once a frame; then "x,y ". */
	private static String at(Object image, int renders) throws Exception {
		for (int i = 0; i < renders; i++) {
			// An array image is rendered through renderFrame(0), the others through render().
			if (image instanceof PPImageArrayObject) ((PPImageArrayObject) image).renderFrame(0);
			else image.getClass().getMethod("render").invoke(image);
		}
		return field(image, "xPos") + "," + field(image, "yPos") + " ";
	}
}

/*
 * Starts the game in a 480 by 800 desktop window through the LWJGL backend, which then runs the
 * render loop.
 */
package com.dorredor.testMortalMike;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "testMortalMike";
		cfg.width = 480;
		cfg.height = 800;
		
		new LwjglApplication(new testMortalMike(), cfg);
	}
}

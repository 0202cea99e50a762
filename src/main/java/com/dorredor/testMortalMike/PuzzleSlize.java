package com.dorredor.testMortalMike;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PuzzleSlize {
    public Pixmap[] aPixmap = null;
    private Texture[] aTexture = null;
    private SpriteBatch batch;
    private int Frames;

    // size of the slice on screen
    private int visualWidth;
    private int visualHeight;
    // position of the slice on screen
    public int xpos;
    public int ypos;
    // whether the slice is picked up by mouse or finger
    public boolean selected;


    public PuzzleSlize(SpriteBatch batch,int iFrames) {
        this.batch = batch;
        Frames = iFrames;


        aPixmap = new Pixmap[Frames];
        aTexture = new Texture[Frames];

        for (int iFrameIndex = 0; iFrameIndex < Frames; iFrameIndex++) {
                // Matches the 92x124 source size used in render.
                aPixmap[iFrameIndex] = new Pixmap(92, 124, Pixmap.Format.RGBA8888);
            }
        selected = false;
        }
    // Builds the textures that draw the slice
    public void InitPuzzleSlize(int vWidth,int vHeight){
        for(int iFrameIndex=0;iFrameIndex<Frames;iFrameIndex++) {
            // The texture takes the pixmap contents at this moment, so frames must be drawn into
            // aPixmap first.
            aTexture[iFrameIndex] = new Texture(aPixmap[iFrameIndex]);
        }
        visualWidth=vWidth;
        visualHeight=vHeight;
    }
    // Returns true when the touch lies on this slice
    public boolean CheckSelected(int xtouch,int ytouch)
    {
        boolean result = false;
        // Bounds are strict: a touch exactly on an edge does not select.
        if((xtouch>xpos) && (xtouch < xpos +visualWidth) && (ytouch>ypos) && (ytouch < ypos+visualHeight))
            result = true;
        return result;
    }
    public void render(int iRenderIndex){
        // Textures stay null until InitPuzzleSlize runs, so nothing is drawn before then.
        // iRenderIndex must be below Frames.
        if (aTexture[iRenderIndex] != null) {
            // Stretches the whole 92x124 source frame to visualWidth by visualHeight at xpos,
            // ypos, with no rotation.
            batch.draw(aTexture[iRenderIndex], xpos, ypos, 0, 0, visualWidth, visualHeight, 1, // float scaleX,
                    1, // float scaleY,
                    0, // float rotation,
                    0, // int srcX,
                    0, // int srcY,
                    92, // int srcWidth,
                    124, // int srcHeight,
                    false, // boolean flipX,
                    false // boolean flipY
            );
        }
    }
    public void dispose(){
        // Expects InitPuzzleSlize to have run, since every texture is disposed without a null
        // check.
        for(int iFrameIndex=0;iFrameIndex<Frames;iFrameIndex++){

            aPixmap[iFrameIndex].dispose();
            aPixmap[iFrameIndex] = null;
            aTexture[iFrameIndex].dispose();
            aTexture[iFrameIndex] = null;
        }
    }
}

/*
 * Frame-based sprite animation driven by Update. Elapsed time becomes frame steps, and playback
 * wraps past the last frame. On each completed pass it can freeze on the last frame and fire a
 * callback. Play, Pause and Stop switch advancing on and off.
 */
package com.synoza.Items;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Animation extends StaticItem {
    public static final int FORWARD_LOOP = 1;
    public static final int PING_PONG_LOOP = 2;

    protected int currentFrame = 0;
    /**
     * SetFPS(20) gives 1000 / 20 = 50 ms per frame.
     */
    protected double frameRate = 50; //ms
    /**
     * Pause keeps this so playback resumes mid-frame; Stop clears it.
     */
    protected double forNextFrame = 0;
    protected int mode = FORWARD_LOOP;
    protected int frameDiff = 0;
    protected boolean animate = false;
    protected boolean isPortrait = true;

    protected ItemCallback endCallback = null;
    protected boolean stopAfterEnd = false;

    protected Sprite[] frames;

    public Animation(Sprite[] frames) {
        super(null);
        this.frames = frames;
        Reset();
    }

    /**
     * Rewinds to frame 0 and shows it when frames exist; the play state is left unchanged.
     */
    public void Reset() {
        currentFrame = 0;
        forNextFrame = 0;
        if ((frames != null) && (frames.length > 0))
            sprite = frames[currentFrame];
    }

    public void SetEndCallback(boolean stopAfterEnd, ItemCallback endCallback) {
        this.stopAfterEnd = stopAfterEnd;
        this.endCallback = endCallback;
    }

    public void SetMode(int mode) {
        this.mode = mode;
    }

    public void SetRandomFrame() {
        currentFrame = (int)Math.floor(Math.random() * frames.length);
        GoToFrame(currentFrame);
    }

    /**
     * Swaps frames and halts playback; the shown sprite stays as it was until a frame is selected.
     */
    public void SetAnimation(Sprite[] frames) {
        this.frames = frames;
        currentFrame = 0;
        Stop();
    }

    public void SetNewAnimation(Sprite[] frames) {
        this.frames = frames;
        currentFrame = 0;
        Reset();
        Play();
    }

    public void SetFPS(float fps) {
        frameRate = 1000.0 / fps;
    }

    public void Play() {
        animate = true;
        frameDiff = 1;
    }

    public void Stop() {
        animate = false;
        forNextFrame = 0;
    }

    public void Pause() {
        animate = false;
    }

    public void GoToFrame(int frame) {
        if (frame < frames.length)  {
            currentFrame = frame;
            sprite = frames[frame];
        }
    }

    @Override
    public void Update(float sec) {
        if(animate) {
            // With frameRate 50 and sec 0.12, the 120 ms gathered advance two frames and leave 20
            // ms.
            forNextFrame += 1000.0f * sec;

            while(forNextFrame >= frameRate) {
                forNextFrame -= frameRate;
                currentFrame++;
            }

            // Checked before wrapping, because the modulo below would hide that the pass ended.
            boolean complete = (currentFrame >= frames.length);

            currentFrame %= frames.length;
            GoToFrame(currentFrame);

            if (complete) {
                // Overrides the wrapped frame so a stopping animation rests on its last frame, not
                // the first.
                if (stopAfterEnd) {
                    currentFrame = frames.length - 1;
                    GoToFrame(currentFrame);
                    Stop();
                }
                if (endCallback != null)
                    endCallback.Event(0);
            }
        }
    }
}

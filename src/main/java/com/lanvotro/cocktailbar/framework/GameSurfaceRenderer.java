/*
 * Drives the game on its own thread and shows its frames on this surface. Each pass times the
 * previous frame, lets the game update and draw into the offscreen bitmap under that bitmap's
 * lock, and copies the bitmap stretched to the view. It then sleeps out the rest of a 16 ms frame.
 * Touches pass through a GestureDetector whose listener queues game gestures scaled by the two
 * ratios. pause must follow resume.
 */
package com.lanvotro.cocktailbar.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: each frame updates the game, draws it on the fixed-size
 * offscreen bitmap and shows that bitmap scaled to the view. Touches are turned into game gestures
 * scaled back to the offscreen resolution by the given ratios.
 */
public class GameSurfaceRenderer extends SurfaceView implements Runnable {
    private static final float NANOS_PER_SECOND = 1000000000f;
    private static final long FRAME_MILLIS = 16;

    private final Bitmap okayBitmap;
    private final Canvas okayCanvas;
    private final Game game;
    /**
     * These multiply view coordinates into game coordinates, so with a ratio of 0.5 a touch at
     * view x 1000 is queued at game x 500.
     */
    private final float widthRatio;
    private final float heightRatio;
    private final GestureDetector gestureDetector;
    private final Paint scalePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect screenRect = new Rect();
    private Thread gameLoopThread;
    /**
     * This is volatile so that pause, called from another thread, stops the loop at its next
     * check.
     */
    private volatile boolean running;

    public GameSurfaceRenderer(Context context, Bitmap okayBitmap, Game game, float widthRatio, float heightRatio) {
        super(context);
        this.okayBitmap = okayBitmap;
        this.okayCanvas = new Canvas(okayBitmap);
        this.game = game;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.gestureDetector = new GestureDetector(context, new GameGestureListener());
    }

    public void resume() {
        running = true;
        gameLoopThread = new Thread(this, "GameLoop");
        gameLoopThread.start();
    }

    public void pause() {
        running = false;
        try {
            // The call waits for the current frame to finish, and if this thread is interrupted it
            // stops waiting and keeps its interrupt flag set.
            gameLoopThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        long lastFrameTime = System.nanoTime();
        while (running) {
            long frameStartTime = System.nanoTime();
            // A gap of 20,000,000 ns gives a delta of 0.02 s, and the first pass gives nearly 0
            // because lastFrameTime was just taken.
            float deltaTime = (frameStartTime - lastFrameTime) / NANOS_PER_SECOND;
            lastFrameTime = frameStartTime;

            // Update and draw hold the bitmap's lock, so drawScaledFrame never copies a half-drawn
            // frame.
            synchronized (okayBitmap) {
                game.update(deltaTime);
                game.draw(okayCanvas);
            }
            showFrame();

            long frameMillis = (System.nanoTime() - frameStartTime) / 1000000;
            if (frameMillis < FRAME_MILLIS) {
                try {
                    // A frame that took 5 ms sleeps for 11 ms, while one of 16 ms or more goes
                    // straight on, and elapsed time is truncated to whole milliseconds.
                    Thread.sleep(FRAME_MILLIS - frameMillis);
                } catch (InterruptedException e) {
                    // An interrupted sleep ends the loop.
                    return;
                }
            }
        }
    }

    /**
     * A snapshot of the view shows the latest frame, scaled like the surface.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawScaledFrame(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * The surface can only be drawn on once it exists; until then the loop goes on without
     * showing.
     */
    private void showFrame() {
        SurfaceHolder holder = getHolder();
        Surface surface = holder.getSurface();
        if (surface == null || !surface.isValid()) {
            return;
        }
        // lockCanvas can return null, in which case nothing is drawn or posted.
        Canvas screenCanvas = holder.lockCanvas();
        if (screenCanvas != null) {
            drawScaledFrame(screenCanvas);
            holder.unlockCanvasAndPost(screenCanvas);
        }
    }

    private void drawScaledFrame(Canvas canvas) {
        // The size is read from the view on each call, so a resize is picked up on the next frame.
        screenRect.set(0, 0, getWidth(), getHeight());
        synchronized (okayBitmap) {
            canvas.drawBitmap(okayBitmap, null, screenRect, scalePaint);
        }
    }

    private void queueGesture(MotionEvent origin, MotionEvent current, GestureMotionEvent.GameGesture gesture) {
        game.queueScaledGestureMotionEvent(new GestureMotionEvent(origin.getX() * widthRatio, origin.getY() * heightRatio,
                current.getX() * widthRatio, current.getY() * heightRatio, gesture));
    }

    private class GameGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // onTouchEvent returns this true for the down event, so the view keeps getting the
            // gesture's later events.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            // This fires only after the double-tap timeout, so a double tap never also queues a
            // single tap.
            queueGesture(motionEvent, motionEvent, GestureMotionEvent.GameGesture.SINGLE_TAP_CONFIRMED);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            queueGesture(motionEvent, motionEvent, GestureMotionEvent.GameGesture.DOUBLE_TAP);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // downEvent can be null, and the current point then serves as the origin too.
            queueGesture(downEvent != null ? downEvent : moveEvent, moveEvent, GestureMotionEvent.GameGesture.MOVE);
            return true;
        }
    }
}

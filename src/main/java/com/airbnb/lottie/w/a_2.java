/*
 * Describes one animation keyframe: start and end values, an optional interpolator, and start and
 * end frames. b() and a() turn those frames into progress fractions of the composition's duration
 * and cache each one after the first call. a(float) uses both fractions to test whether a progress
 * value falls inside this keyframe.
 */
package com.airbnb.lottie.w;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class a_2<T> {
    private final LottieComposition a;
    // cached end progress, computed lazily
    private float h = Float.MIN_VALUE;
    public Float f;
    public final T c;
    public final float e;
    // cached start progress, computed lazily
    private float g = Float.MIN_VALUE;
    public final T b;
    public final Interpolator d;
    public PointF i = null;
    public PointF j = null;

    public a_2(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.a = composition;
        this.b = startValue;
        this.c = endValue;
        this.d = interpolator;
        this.e = startFrame;
        this.f = endFrame;
    }

    /**
     * Without a composition, b() returns 0 and a() returns 1, so this keyframe spans the whole
     * progress range.
     */
    public a_2(T staticValue) {
        this.a = null;
        this.b = staticValue;
        this.c = staticValue;
        this.d = null;
        this.e = Float.MIN_VALUE;
        this.f = Float.MAX_VALUE;
    }

    // a keyframe without interpolator holds its value
    public boolean c() {
        return this.d == null;
    }

    /**
     * The range includes the start and excludes the end, so a progress of exactly 1.0 falls
     * outside even a static keyframe.
     */
    public boolean a(float progress) {
        return progress >= this.b() && progress < this.a();
    }

    public float b() {
        if (this.a == null) {
            return 0.0f;
        }
        // Float.MIN_VALUE marks the cached value as not yet computed.
        if (this.g == Float.MIN_VALUE) {
            this.g = (this.e - this.a.getStartFrame()) / this.a.getDurationFrames();
        }
        return this.g;
    }

    public float a() {
        if (this.a == null) {
            return 1.0f;
        }
        if (this.h == Float.MIN_VALUE) {
            // A missing end frame extends this keyframe to the end of the animation.
            if (this.f == null) {
                this.h = 1.0f;
            } else {
                float startProgress = this.b();
                // Example: composition start frame 0, duration 100, e = 20, f = 50 gives a start
                // of 0.2, a length of 0.3 and an end of 0.5.
                float f3 = (this.f - this.e) / this.a.getDurationFrames();

                this.h = startProgress + f3;
            }
        }
        return this.h;
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + this.b + ", endValue=" + this.c + ", startFrame=" + this.e + ", endFrame=" + this.f + ", interpolator=" + this.d + '}';
    }
}

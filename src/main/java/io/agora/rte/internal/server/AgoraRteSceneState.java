/*
 * Maps a scene's lifecycle number to a state and a lowercase name: 0 is init, 1 is start, 2 is
 * end.
 */
package io.agora.rte.internal.server;

import io.agora.rte.annotation.Keep;

@Keep
public enum AgoraRteSceneState {
    INIT(0),
    START(1),
    END(2);

    public static final Companion Companion = new Companion();

    public int value;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Matches against the constants' current values and falls back to INIT, so 1 gives START,
         * 2 gives END, and 0, 5 or -1 all give INIT.
         */
        public final AgoraRteSceneState intToState(int value) {
            if (value == AgoraRteSceneState.START.getValue()) {
                return AgoraRteSceneState.START;
            }
            if (value == AgoraRteSceneState.END.getValue()) {
                return AgoraRteSceneState.END;
            }
            return AgoraRteSceneState.INIT;
        }
    }

    private AgoraRteSceneState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Picks the name by value rather than by constant identity, so the result follows any
        // setValue change.
        if (this.value == START.value) {
            return "start";
        }
        if (this.value == END.value) {
            return "end";
        }
        return "init";
    }
}

/*
 * Uses the same scheme as the audio state enum, but for video: codes 0, 1 and 2 map to Off, Open
 * and Disable, and Companion.getType resolves a received code.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 视频状态枚举类
 */
@Keep
public enum AgoraRteVideoState {
    Off(0),    // 0 - 关闭状态
    Open(1),   // 1 - 开启状态
    Disable(2);// 2 - 禁用状态
    public int value;

    AgoraRteVideoState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Checks Open, then Disable, and returns Off for every other code, including negative
         * ones, so getType(-1) gives Off.
         */
        public final AgoraRteVideoState getType(int value) {
            if (value == Open.getValue()) {
                return Open;
            }
            if (value == Disable.getValue()) {
                return Disable;
            }
            return Off;
        }
    }
}

/*
 * Maps audio state between the int codes 0, 1 and 2 and enum constants. Each constant carries its
 * code in value, and Companion.getType turns a received code back into a constant.
 */
package io.agora.rte.internal.sync.cmd;

import io.agora.rte.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 音频状态枚举类
 */
@Keep
public enum AgoraRteAudioState {
    Off(0),    // 0 - 关闭状态
    Open(1),   // 1 - 开启状态
    Disable(2);// 2 - 禁用状态
    public int value;

    AgoraRteAudioState(int value) {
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
         * Any code other than 1 or 2 falls through to Off, so getType(0) and getType(7) both
         * return Off.
         */
        public final AgoraRteAudioState getType(int value) {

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

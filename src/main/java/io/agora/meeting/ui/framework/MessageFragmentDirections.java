/*
 * Offers the single argument-free navigation action from the message screen to settings, reached
 * through the static Companion instance.
 */
package io.agora.meeting.ui.framework;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import io.agora.meeting.ui.R;

public final class MessageFragmentDirections {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final NavDirections actionToSettingFragment() {
            return new ActionOnlyNavDirections(R.id.action_to_settingFragment);
        }
    }
}

/*
 * Holds navigation actions from the main screen, each wrapping one action id from the navigation
 * graph with no arguments. They are reached through the static Companion instance, for example
 * MainFragmentDirections.Companion.actionToBoardFragment(), and passed to a NavController.
 */
package io.agora.meeting.ui.framework;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import io.agora.meeting.ui.R;

public final class MainFragmentDirections {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /**
         * Private, so the static field is the only instance.
         */
        private Companion() {
        }

        public final NavDirections actionToMessageFragment() {
            return new ActionOnlyNavDirections(R.id.action_to_messageFragment);
        }

        public final NavDirections actionToSettingFragment() {
            return new ActionOnlyNavDirections(R.id.action_to_settingFragment);
        }

        public final NavDirections actionToUsersFragment() {
            return new ActionOnlyNavDirections(R.id.action_to_usersFragment);
        }

        public final NavDirections actionToBoardFragment() {
            return new ActionOnlyNavDirections(R.id.action_to_boardFragment);
        }
    }
}

/*
 * Ends a user-properties update without any caller callback, so callers learn nothing of the
 * result. On failure, the error's code and message are joined by a space in the log line.
 */
package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

/**
 * The setUserProperties outcome is only logged, with failures logged at error level.
 */
public final class SetUserPropertiesCallback implements AgoraRteCallback<Void> {
   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("Set user properties success");
   }

   @Override
   public void fail(AgoraRteError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      Logger.INSTANCE.e("Set user properties fail " + error.getCode() + ' ' + error.getMessage());
   }
}

package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

/**
 * The setUserProperties outcome is only logged, with failures logged at error level.
 */
public final class AgoraRteLocalUser$setUserProperties$callback$1 implements AgoraRteCallback<Void> {
   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("Set user properties success");
   }

   @Override
   public void fail(AgoraRteError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      Logger logger = Logger.INSTANCE;
      StringBuilder builder = (new StringBuilder()).append("Set user properties fail ");
      String message = builder.append(error.getCode()).append(' ').append(error.getMessage()).toString();
      logger.e(message);
   }
}

package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Completion of updating a stream that still has other tracks after one was unpublished.
 */
public final class AgoraRteLocalUser$unPublishLocalMediaTrack$$inlined$let$lambda$2 implements AgoraRteCallback<Void> {
   public final String $trackId;
   public final Map $streamPublishedTracks;
   public final AgoraRteLocalUser this$0;
   public final String $streamId$inlined;
   public final AgoraRteCallback $callback$inlined;
   public final AgoraRteMediaTrack $track$inlined;

   public AgoraRteLocalUser$unPublishLocalMediaTrack$$inlined$let$lambda$2(String trackId, Map streamPublishedTracks, AgoraRteLocalUser user, String streamId, AgoraRteCallback callback, AgoraRteMediaTrack track) {
      super();
      this.$trackId = trackId;
      this.$streamPublishedTracks = streamPublishedTracks;
      this.this$0 = user;
      this.$streamId$inlined = streamId;
      this.$callback$inlined = callback;
      this.$track$inlined = track;
   }

   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("unpublishLocalMediaTrack update stream " + this.$streamId$inlined + ' ' + this.$trackId + " success");
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.success(null);
      }

   }

   @Override
   public void fail(AgoraRteError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // The track was removed before the request, so a failed update puts it back before reporting
      // the error.
      this.$streamPublishedTracks.put(this.$trackId, this.$track$inlined);
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.fail(error);
      }

   }
}

package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Completion of deleting a stream after its last track was unpublished.
 */
public final class AgoraRteLocalUser$unPublishLocalMediaTrack$$inlined$let$lambda$1 implements AgoraRteCallback<Void> {
   public final String $trackId;
   public final Map $streamPublishedTracks;
   public final AgoraRteLocalUser this$0;
   public final String $streamId$inlined;
   public final AgoraRteCallback $callback$inlined;
   public final AgoraRteMediaTrack $track$inlined;

   public AgoraRteLocalUser$unPublishLocalMediaTrack$$inlined$let$lambda$1(String trackId, Map streamPublishedTracks, AgoraRteLocalUser user, String streamId, AgoraRteCallback callback, AgoraRteMediaTrack track) {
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
      Logger.INSTANCE.i("unpublishLocalMediaTrack: last track " + this.$trackId + " for stream " + this.$streamId$inlined + ", delete success");
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.success(null);
      }

   }

   @Override
   public void fail(AgoraRteError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      // The track was removed before the request, so a failed delete restores it to keep the map
      // in line with the server.
      this.$streamPublishedTracks.put(this.$trackId, this.$track$inlined);
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.fail(error);
      }

   }
}

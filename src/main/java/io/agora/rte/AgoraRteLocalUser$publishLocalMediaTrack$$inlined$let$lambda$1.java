package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion of the publishLocalMediaTrack server request. $trackId is the stream id the caller
 * used.
 */
public final class AgoraRteLocalUser$publishLocalMediaTrack$$inlined$let$lambda$1 implements AgoraRteCallback<Void> {
   public final String $trackId;
   public final AgoraRteLocalUser this$0;
   public final AgoraRteMediaTrack $track$inlined;
   public final String $streamId$inlined;
   public final AgoraRteCallback $callback$inlined;

   public AgoraRteLocalUser$publishLocalMediaTrack$$inlined$let$lambda$1(String trackId, AgoraRteLocalUser user, AgoraRteMediaTrack track, String streamId, AgoraRteCallback callback) {
      super();
      this.$trackId = trackId;
      this.this$0 = user;
      this.$track$inlined = track;
      this.$streamId$inlined = streamId;
      this.$callback$inlined = callback;
   }

   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("publishLocalMediaTrack update track " + this.$trackId + " for stream " + this.$streamId$inlined + ", create success");
      // Recorded before the caller hears of success, so callbacks already see the updated map.
      this.this$0.getSyncPublishedTracks(this.$streamId$inlined).put(this.$trackId, this.$track$inlined);
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.success(null);
      }

   }

   /**
    * Nothing is recorded on failure; the caller's callback may be null.
    */
   @Override
   public void fail(final AgoraRteError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      AgoraRteCallback callback = this.$callback$inlined;
      if (callback != null) {
         callback.fail(error);
      }

   }
}

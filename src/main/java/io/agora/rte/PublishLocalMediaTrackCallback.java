/*
 * Completes a publish request. On success it records the track in the map the local user returns
 * for streamId, keyed by streamId, and then tells the caller's optional callback. On failure
 * nothing is recorded and the error is only forwarded.
 */
package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion of the publishLocalMediaTrack server request. The stream id also serves as the track
 * id under which the track is recorded.
 */
public final class PublishLocalMediaTrackCallback implements AgoraRteCallback<Void> {
   /**
    * The map is fetched from this user when the request completes, not when it was made.
    */
   public final AgoraRteLocalUser user;
   public final AgoraRteMediaTrack track;
   public final String streamId;
   public final AgoraRteCallback<Void> callback;

   public PublishLocalMediaTrackCallback(AgoraRteLocalUser user, AgoraRteMediaTrack track, String streamId, AgoraRteCallback<Void> callback) {
      super();
      this.user = user;
      this.track = track;
      this.streamId = streamId;
      this.callback = callback;
   }

   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("publishLocalMediaTrack update track " + this.streamId + " for stream " + this.streamId + ", create success");
      // Recorded before the caller hears of success, so callbacks already see the updated map.
      this.user.getSyncPublishedTracks(this.streamId).put(this.streamId, this.track);
      AgoraRteCallback<Void> callback = this.callback;
      if (callback != null) {
         callback.success(null);
      }

   }

   /**
    * Nothing is recorded on failure; the caller's callback may be null.
    */
   @Override
   public void fail(final AgoraRteError error) {
      // A null error throws here, before the caller's callback runs.
      Intrinsics.checkNotNullParameter(error, "error");
      AgoraRteCallback<Void> callback = this.callback;
      if (callback != null) {
         callback.fail(error);
      }

   }
}

/*
 * Passes the outcome of deleting a stream, after its last track was unpublished, to the caller's
 * optional callback. Success is only logged and forwarded. Failure writes the saved track back
 * into the caller's streamPublishedTracks map under streamId and then forwards the error, so the
 * caller must pass the same map object it removed the track from. Nothing here removes entries;
 * this callback only adds one back.
 */
package io.agora.rte;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Completion of deleting a stream after its last track was unpublished. The stream id also serves
 * as the track id under which the track was recorded.
 */
public final class DeleteUnpublishedStreamCallback implements AgoraRteCallback<Void> {
   /**
    * Owned by the code that issued the delete; this callback writes to it only in fail().
    */
   public final Map<String, AgoraRteMediaTrack> streamPublishedTracks;
   public final String streamId;
   public final AgoraRteCallback<Void> callback;
   public final AgoraRteMediaTrack track;

   public DeleteUnpublishedStreamCallback(Map<String, AgoraRteMediaTrack> streamPublishedTracks, String streamId, AgoraRteCallback<Void> callback, AgoraRteMediaTrack track) {
      super();
      this.streamPublishedTracks = streamPublishedTracks;
      this.streamId = streamId;
      this.callback = callback;
      this.track = track;
   }

   @Override
   public void success(Void value) {
      Logger.INSTANCE.i("unpublishLocalMediaTrack: last track " + this.streamId + " for stream " + this.streamId + ", delete success");
      AgoraRteCallback<Void> callback = this.callback;
      if (callback != null) {
         callback.success(null);
      }

   }

   @Override
   public void fail(AgoraRteError error) {
      // A null error throws here, before the map is touched or the caller hears anything.
      Intrinsics.checkNotNullParameter(error, "error");
      // The track was removed before the request, so a failed delete restores it to keep the map
      // in line with the server.
      this.streamPublishedTracks.put(this.streamId, this.track);
      AgoraRteCallback<Void> callback = this.callback;
      if (callback != null) {
         callback.fail(error);
      }

   }
}

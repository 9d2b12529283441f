/*
 * Connects the public call-invitation API to a native call manager reached through JNI. attach
 * gets the native manager from the client's native service and registers an inner handler for
 * native events; detach releases both. Outgoing invitations are created under a shared lock and
 * cached by a native-derived key, and incoming ones are cached when they arrive. The send, cancel,
 * accept and refuse methods check the wrapper type and native readiness under the lock, map the
 * native int result to an error enum and report it through the callback. Native events look up the
 * cached wrapper by key, removing it on final events, and forward it to the listener outside the
 * lock.
 */
package io.agora.rtm.internal;

import io.agora.common.Logging;
import io.agora.common.LruCache;
import io.agora.common.annotation.NonNull;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.jni.AgoraRtmServiceJNI;
import io.agora.rtm.jni.ILocalCallInvitation;
import io.agora.rtm.jni.INVITATION_API_CALL_ERR_CODE;
import io.agora.rtm.jni.IRemoteCallInvitation;
import io.agora.rtm.jni.IRtmCallEventHandler;
import io.agora.rtm.jni.IRtmCallManager;
import io.agora.rtm.jni.LOCAL_INVITATION_ERR_CODE;
import io.agora.rtm.jni.REMOTE_INVITATION_ERR_CODE;

import java.util.concurrent.atomic.AtomicReference;

public class RtmCallManagerImpl extends RtmCallManager {
    public static final String TAG = RtmCallManagerImpl.class.getSimpleName();

    /**
     * The listener lives in an AtomicReference so setting it needs no lock and native callbacks
     * can read the current one without locking; while it is null, events are logged and dropped.
     */
    public AtomicReference<RtmCallEventListener> eventListenerAtomic = new AtomicReference<>();
    public RtmClientImpl rtmClient;
    public IRtmCallManager callManagerNative;
    public CallEventHandlerNative callEventListenerNative;
    /**
     * A zero-length array used only as a monitor; it guards the native pointers, rtmClient and
     * both invitation caches.
     */
    public final byte[] lock = new byte[0];
    /**
     * attach sets this to true even when no native manager was obtained; readiness checks go
     * through nativeNotInitialized instead.
     */
    public boolean isNativeAttached = false;

    /**
     * Keyed by AgoraRtmServiceJNI.getLocalInvitationKey of the native invitation; a callback finds
     * a wrapper only while it is still held here, otherwise it logs that the target was lost.
     */
    public LruCache<Long, LocalInvitationWrapper> localInvitationLruCache = new LruCache<>(50);
    /**
     * Keyed by AgoraRtmServiceJNI.getRemoteInvitationKey; filled when a remote invitation arrives
     * and emptied by its final event.
     */
    public LruCache<Long, RemoteInvitationWrapper> remoteInvitationLruCache = new LruCache<>(50);

    @Override
    public void setEventListener(RtmCallEventListener listener) {
        // No lock is taken; callbacks that read the reference after this set see the new listener.
        eventListenerAtomic.set(listener);
    }

    @Override
    public LocalInvitation createLocalInvitation(String calleeId) {
        Logging.i(TAG, "create call invitation, callee: " + Logging.desensetize(calleeId));
        LocalInvitationWrapper localInvitation = null;

        synchronized (lock) {
            // When native is not ready this returns null, the same result as a failed creation, so
            // callers see both cases alike.
            if (nativeNotInitialized()) {
                return null;
            }
            localInvitation = LocalInvitationWrapper.create(callManagerNative, calleeId);
            if (localInvitation == null) {
                Logging.e(TAG, "failed to create invitation");
            } else {
                // Caching under the native-derived key lets the onLocalInvitation callbacks map a
                // native invitation back to this same wrapper object.
                localInvitationLruCache.put(AgoraRtmServiceJNI.getLocalInvitationKey(localInvitation.invitationNative), localInvitation);
            }
        }

        return localInvitation;
    }

    @Override
    public void sendLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> callback) {
        Logging.i(TAG, "send invite");

        INVITATION_API_CALL_ERR_CODE ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK;

        // instanceof is false for null as well, so a null invitation yields INVALID_ARGUMENT
        // instead of a NullPointerException.
        if (!(localInvitation instanceof LocalInvitationWrapper)) {
            Logging.e(TAG, "[send] invalid invitation: " + localInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            LocalInvitationWrapper localInvitationWrapper = (LocalInvitationWrapper)localInvitation;

            synchronized (lock) {
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    // The native call runs inside the lock, so detach cannot release
                    // callManagerNative while the call is in progress.
                    int result = callManagerNative.sendLocalInvitation(localInvitationWrapper.invitationNative);
                    Logging.i(TAG, "send invite to " + Logging.desensetize(localInvitationWrapper.getCalleeId()) + " ret: " + result);
                    // A native return code with no matching enum constant becomes
                    // INVALID_ARGUMENT.
                    ret = valueToApiCallErrEnumSafe(result);
                }
            }
        }

        // The callback is invoked synchronously on the caller's thread, after the lock is
        // released.
        handleApiCallResult(ret, callback);
    }

    @Override
    public void cancelLocalInvitation(LocalInvitation localInvitation, ResultCallback<Void> callback) {
        Logging.i(TAG, "cancel invitation");
        INVITATION_API_CALL_ERR_CODE ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK;

        if (!(localInvitation instanceof LocalInvitationWrapper)) {
            Logging.e(TAG, "invalid invitation: " + localInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            LocalInvitationWrapper localInvitationWrapper = (LocalInvitationWrapper)localInvitation;

            synchronized (lock) {
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    // Cancelling does not remove the wrapper from the cache; that happens when
                    // onLocalInvitationCanceled or another final event arrives.
                    int result = callManagerNative.cancelLocalInvitation(localInvitationWrapper.invitationNative);
                    Logging.i(TAG, "cancel invite to " + Logging.desensetize(localInvitationWrapper.getCalleeId()) + " ret: " + result);
                    ret = valueToApiCallErrEnumSafe(result);
                }
            }
        }

        handleApiCallResult(ret, callback);
    }

    @Override
    public void acceptRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> callback) {
        Logging.i(TAG, "accept invitation");
        INVITATION_API_CALL_ERR_CODE ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK;

        if (!(remoteInvitation instanceof RemoteInvitationWrapper)) {
            Logging.e(TAG, "invalid invitation: " + remoteInvitation);
            ret =  INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            RemoteInvitationWrapper remoteInvitationWrapper = (RemoteInvitationWrapper)remoteInvitation;

            synchronized (lock) {
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {

                    // Accepting leaves the remote wrapper cached; onRemoteInvitationAccepted is
                    // what removes it.
                    int result = callManagerNative.acceptRemoteInvitation(remoteInvitationWrapper.invitationNative);
                    Logging.i(TAG, "accept invite from " + Logging.desensetize(remoteInvitationWrapper.getCallerId()) + " ret: " + result);
                    ret = valueToApiCallErrEnumSafe(result);
                }
            }
        }

        handleApiCallResult(ret, callback);
    }

    @Override
    public void refuseRemoteInvitation(RemoteInvitation remoteInvitation, ResultCallback<Void> callback) {
        Logging.i(TAG, "refuse invitation");
        INVITATION_API_CALL_ERR_CODE ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK;

        if (!(remoteInvitation instanceof RemoteInvitationWrapper)) {
            Logging.e(TAG, "refuse invalid invitation: " + remoteInvitation);
            ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        } else {
            RemoteInvitationWrapper remoteInvitationWrapper = (RemoteInvitationWrapper)remoteInvitation;

            synchronized (lock) {
                if (nativeNotInitialized()) {
                    ret = INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_NOT_STARTED;
                } else {
                    // As with accept, the wrapper stays cached until a final remote event removes
                    // it.
                    int result = callManagerNative.refuseRemoteInvitation(remoteInvitationWrapper.invitationNative);
                    Logging.i(TAG, "refuse invite from " + Logging.desensetize(remoteInvitationWrapper.getCallerId()) + " ret: " + result);
                    ret = valueToApiCallErrEnumSafe(result);
                }
            }
        }

        handleApiCallResult(ret, callback);
    }

    /**************************************************
     *                  Internal
     *
     *************************************************/
    public class CallEventHandlerNative extends IRtmCallEventHandler {

        /**
         * Private, so only attach creates the handler that the native manager calls back into.
         */
        private CallEventHandlerNative() {
        }

        @Override
        public void onLocalInvitationReceivedByPeer(ILocalCallInvitation invite) {
            Logging.i(TAG, "local invite received by peer");
            LocalInvitationWrapper localInvitationWrapper = null;

            synchronized (lock) {
                // The key is derived from the native object passed in and must match the one used
                // when the wrapper was cached, or the lookup finds nothing.
                long key = AgoraRtmServiceJNI.getLocalInvitationKey(invite);
                // get rather than remove: receipt by the peer is not final, so the wrapper must
                // stay for the accepted, refused, canceled or failure event.
                localInvitationWrapper = localInvitationLruCache.get(key);
            }
            // The listener is read and invoked after the lock is released, so listener code never
            // runs while the lock is held.
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (localInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "received by peer but callback target lost!");
                return;
            }

            eventListener.onLocalInvitationReceivedByPeer(localInvitationWrapper);
        }

        @Override
        public void onLocalInvitationAccepted(ILocalCallInvitation invite, String response) {
            Logging.i(TAG, "local invite accepted, response: " + Logging.desensetize(response));
            LocalInvitationWrapper localInvitationWrapper = null;

            synchronized (lock) {
                long key = AgoraRtmServiceJNI.getLocalInvitationKey(invite);
                // remove: acceptance ends the invitation, so the entry is dropped and any later
                // event with the same key finds nothing.
                localInvitationWrapper = localInvitationLruCache.remove(key);
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (localInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "accepted but callback target lost!");
                return;
            }

            eventListener.onLocalInvitationAccepted(localInvitationWrapper, response);
        }

        @Override
        public void onLocalInvitationRefused(ILocalCallInvitation invite, String response) {
            Logging.i(TAG, "local invite refused, response: " + Logging.desensetize(response));
            LocalInvitationWrapper localInvitationWrapper = null;

            synchronized (lock) {
                long key = AgoraRtmServiceJNI.getLocalInvitationKey(invite);
                // Refusal is final, so the entry is removed before the listener is told.
                localInvitationWrapper = localInvitationLruCache.remove(key);
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (localInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "refused but callback target lost!");
                return;
            }

            eventListener.onLocalInvitationRefused(localInvitationWrapper, response);
        }

        @Override
        public void onLocalInvitationCanceled(ILocalCallInvitation invite) {
            Logging.i(TAG, "local invite canceled");
            LocalInvitationWrapper localInvitationWrapper = null;

            synchronized (lock) {
                long key = AgoraRtmServiceJNI.getLocalInvitationKey(invite);
                // Cancellation is final; the entry leaves the cache here.
                localInvitationWrapper = localInvitationLruCache.remove(key);
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (localInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "canceled but callback target lost!");
                return;
            }

            eventListener.onLocalInvitationCanceled(localInvitationWrapper);
        }

        @Override
        public void onLocalInvitationFailure(ILocalCallInvitation invite, LOCAL_INVITATION_ERR_CODE errorCode) {
            Logging.i(TAG, "local invite failure: " + errorCode);
            LocalInvitationWrapper localInvitationWrapper = null;

            synchronized (lock) {
                long key = AgoraRtmServiceJNI.getLocalInvitationKey(invite);
                // Failure is final, so the wrapper is removed from the cache.
                localInvitationWrapper = localInvitationLruCache.remove(key);
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (localInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "failure but callback target lost!");
                return;
            }

            // swigValue passes the raw native error number to the public listener, not the enum.
            eventListener.onLocalInvitationFailure(localInvitationWrapper, errorCode.swigValue());
        }

        @Override
        public void onRemoteInvitationReceived(IRemoteCallInvitation invite) {
            Logging.i(TAG, "remote invite received, caller: " + Logging.desensetize(invite.getCallerId()));

            // A new wrapper is made for each received invitation; put replaces any entry already
            // held under the same key.
            RemoteInvitationWrapper remoteInvitationWrapper = new RemoteInvitationWrapper(invite);
            synchronized (lock) {
                remoteInvitationLruCache.put(AgoraRtmServiceJNI.getRemoteInvitationKey(invite), remoteInvitationWrapper);
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            // Even with no listener the invitation stays cached, so its later final event still
            // removes it.
            if (eventListener == null) {
                Logging.e(TAG, "remote received but callback target lost!");
                return;
            }

            eventListener.onRemoteInvitationReceived(remoteInvitationWrapper);
        }

        @Override
        public void onRemoteInvitationAccepted(IRemoteCallInvitation invite) {
            Logging.i(TAG, "remote invite accepted");
            RemoteInvitationWrapper remoteInvitationWrapper = null;

            synchronized (lock) {
                // Acceptance ends the remote invitation; removing it here frees the cache entry.
                remoteInvitationWrapper = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(invite));
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (remoteInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "remote accepted but callback target lost!");
                return;
            }

            eventListener.onRemoteInvitationAccepted(remoteInvitationWrapper);
        }

        @Override
        public void onRemoteInvitationRefused(IRemoteCallInvitation invite) {
            Logging.i(TAG, "remote invite refused");
            RemoteInvitationWrapper remoteInvitationWrapper = null;

            synchronized (lock) {
                // Refusal is final for the remote invitation, so its entry is removed.
                remoteInvitationWrapper = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(invite));
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (remoteInvitationWrapper == null|| eventListener == null) {
                Logging.e(TAG, "remote refused but callback target lost!");
                return;
            }

            eventListener.onRemoteInvitationRefused(remoteInvitationWrapper);
        }

        @Override
        public void onRemoteInvitationCanceled(IRemoteCallInvitation invite) {
            Logging.i(TAG, "remote invitation canceled");
            RemoteInvitationWrapper remoteInvitationWrapper = null;

            synchronized (lock) {
                // Cancellation by the caller is final; the entry is removed.
                remoteInvitationWrapper = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(invite));
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (remoteInvitationWrapper == null|| eventListener == null) {
                Logging.e(TAG, "remote canceled but callback target lost!");
                return;
            }

            eventListener.onRemoteInvitationCanceled(remoteInvitationWrapper);
        }

        @Override
        public void onRemoteInvitationFailure(IRemoteCallInvitation invite, REMOTE_INVITATION_ERR_CODE errorCode) {
            Logging.i(TAG, "remote invite failure: " + errorCode);
            RemoteInvitationWrapper remoteInvitationWrapper = null;

            synchronized (lock) {
                // Failure is final, so the remote entry is removed before forwarding the error.
                remoteInvitationWrapper = remoteInvitationLruCache.remove(AgoraRtmServiceJNI.getRemoteInvitationKey(invite));
            }
            RtmCallEventListener eventListener = eventListenerAtomic.get();

            if (remoteInvitationWrapper == null || eventListener == null) {
                Logging.e(TAG, "remote failure but callback target lost!");
                return;
            }

            eventListener.onRemoteInvitationFailure(remoteInvitationWrapper, errorCode.swigValue());
        }

    }

    @NonNull
    public static INVITATION_API_CALL_ERR_CODE valueToApiCallErrEnumSafe (int value) {
        try {
            return INVITATION_API_CALL_ERR_CODE.swigToEnum(value);
        } catch (IllegalArgumentException e) {
            Logging.e("RTM_EXCEPTION", e.getMessage());
            return INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_INVALID_ARGUMENT;
        }
    }

    /**************************************************
     *                  Management
     *
     *************************************************/
    public boolean attach(RtmClientImpl rtmClient) {
        // The lock keeps public calls and callbacks from seeing a half-set state while the fields
        // are replaced.
        synchronized (lock) {
            this.rtmClient = rtmClient;
            // A fresh handler is made on each attach and handed to the native service when the
            // manager is requested.
            callEventListenerNative = new CallEventHandlerNative();
            callManagerNative = rtmClient.mRtmServiceNative.getRtmCallManager(callEventListenerNative);
            isNativeAttached = true;
            // Returns true only if the native service produced a manager; the fields are set even
            // when it did not.
            return callManagerNative != null;
        }
    }

    /**
     * Drops the native manager and handler under the lock; afterwards nativeNotInitialized is
     * true, so public calls report NOT_STARTED or return null.
     */
    public void detach() {
        synchronized (lock) {
            if (callManagerNative != null) {
                // The manager that was given the handler is released before the handler itself is
                // deleted.
                callManagerNative.release();
                callManagerNative = null;
            }
            if (callEventListenerNative != null) {
                callEventListenerNative.delete();
                callEventListenerNative = null;
            }
            rtmClient = null;
            isNativeAttached  = false;
        }
    }

    /**
     * Reads fields that attach and detach change under the lock, so callers hold the lock; the
     * callers in this class all do.
     */
    private boolean nativeNotInitialized() {
        if (callManagerNative == null || rtmClient == null || rtmClient.mRtmServiceNative == null) {
            Logging.w(TAG, "rtm native not ready");
            return true;
        } else {
            return false;
        }
    }

    /**
     * A null callback drops the result; OK calls onSuccess with null, any other code calls
     * onFailure with an ErrorInfo carrying the numeric code and the enum name.
     */
    public static void handleApiCallResult(@NonNull INVITATION_API_CALL_ERR_CODE ret, ResultCallback<Void> callback) {
        if (callback == null) {
            return;
        }

        if (ret == INVITATION_API_CALL_ERR_CODE.INVITATION_API_CALL_ERR_OK) {
            callback.onSuccess(null);
        } else {
            callback.onFailure(new ErrorInfo(ret.swigValue(), ret.toString()));
        }
    }
}

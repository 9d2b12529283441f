/*
 * Renders a RenderInfo as a scrollable stats sheet: a user name, stream id, audio and video flags,
 * and four tables of sent and received video and audio figures. setInfo stores the info, sets
 * dirty bit 0x1 and requests a rebind; executeBindings later takes and clears the dirty bits under
 * the lock, reads every value from the info, its stats and its user, and writes them all to the
 * views in one pass. Whether each table is hidden depends on whether the info belongs to the local
 * user and whether the stream carries audio or video.
 */
package io.agora.meeting.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.agora.meeting.context.bean.RenderInfo;
import io.agora.meeting.context.bean.RenderStatsInfo;
import io.agora.meeting.context.bean.UserInfo;
import io.agora.meeting.ui.BR;
import io.agora.meeting.ui.adapter.BindingAdapters;

public class MainRenderStatsLayoutBindingImpl extends MainRenderStatsLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new info from setInfo and bit 0x2 a full invalidation; starting at -1 keeps
     * hasPendingBindings true until the first executeBindings clears it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Root of the layout, index 0 of the bindings array; executeBindings writes no attribute to
     * it.
     */
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView10;
    @NonNull
    public final TextView mboundView11;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final TextView mboundView13;
    /**
     * One of four tables whose visibility is bound: this one by hideSentAudio, mboundView5 by
     * hideSentVideo, mboundView18 by hideReceivedVideo and mboundView29 by hideReceivedAudio.
     */
    @NonNull
    public final TableLayout mboundView14;
    @NonNull
    public final TextView mboundView15;
    @NonNull
    public final TextView mboundView16;
    @NonNull
    public final TextView mboundView17;
    @NonNull
    public final TableLayout mboundView18;
    @NonNull
    public final TextView mboundView19;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView20;
    @NonNull
    public final TextView mboundView21;
    @NonNull
    public final TextView mboundView22;
    @NonNull
    public final TextView mboundView23;
    @NonNull
    public final TextView mboundView24;
    @NonNull
    public final TextView mboundView25;
    @NonNull
    public final TextView mboundView26;
    @NonNull
    public final TextView mboundView27;
    @NonNull
    public final TextView mboundView28;
    @NonNull
    public final TableLayout mboundView29;
    @NonNull
    public final TextView mboundView3;
    @NonNull
    public final TextView mboundView30;
    @NonNull
    public final TextView mboundView31;
    @NonNull
    public final TextView mboundView32;
    @NonNull
    public final TextView mboundView33;
    @NonNull
    public final TextView mboundView34;
    @NonNull
    public final TextView mboundView35;
    @NonNull
    public final TextView mboundView36;
    @NonNull
    public final TextView mboundView37;
    @NonNull
    public final TextView mboundView38;
    @NonNull
    public final TextView mboundView4;
    @NonNull
    public final TableLayout mboundView5;
    @NonNull
    public final TextView mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final TextView mboundView8;
    @NonNull
    public final TextView mboundView9;

    public MainRenderStatsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 39 sizes the array of mapped views, indices 0 to 38, each of which the
        // constructor below assigns to the field with the same number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public MainRenderStatsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered for change callbacks, so
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag the layout used to mark this view for binding lookup; every mapped view
        // below gets the same treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TableLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (TableLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (TableLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TableLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view later.
        setRootTag(root);
        // Runs after every field is assigned, because the scheduled pass writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting a pending 0x1 bit loses nothing, because bit 0x2 falls inside the
                // same 0x3 mask that executeBindings tests, so the next pass still rewrites every
                // view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later pass instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false; a value that is
        // not a RenderInfo throws ClassCastException on the cast.
        if (BR.info == variableId) {
            setInfo((RenderInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable RenderInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that its info property changed, before the
        // views themselves are redrawn.
        notifyPropertyChanged(BR.info);
        // Null is accepted: the next pass then shows the defaults, with the name and stream id
        // empty and the counters at zero.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so a change made inside a RenderInfo
        // does not reach the views until setInfo is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear in one locked step, so a setInfo made while this pass runs leaves a fresh
        // bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every value below comes from this one reference even if mInfo is replaced
        // mid-pass.
        RenderInfo info = mInfo;
        // These defaults are what the views show when info, its stats or its user is null: numbers
        // as "0", the audio and video flags as "false", name and stream id as empty text.
        boolean hasVideo = false;
        boolean hasAudio = false;
        boolean infoIsMe = false;
        boolean infoIsNotMe = false;
        String streamId = null;
        String infoUserInfoUserName = null;
        RenderStatsInfo infoStatsInfo = null;
        UserInfo infoUserInfo = null;
        int rendererOutputFrameRate = 0;
        int jitterBufferDelay = 0;
        int sentFrameRate = 0;
        int receivedSampleRate = 0;
        int audioLossRate = 0;
        int encodedFrameWidth = 0;
        int sentSampleRate = 0;
        int encodedFrameHeight = 0;
        int networkTransportDelay = 0;
        int encodedBitrate = 0;
        int rxStreamType = 0;
        int videoTotalFrozenTime = 0;
        int receivedVideoBitrate = 0;
        int videoFrozenRate = 0;
        int sentAudioBitrate = 0;
        int audioFrozenRate = 0;
        int sentVideoBitrate = 0;
        int targetBitrate = 0;
        int quality = 0;
        int receivedWidth = 0;
        int codecType = 0;
        int receivedHeight = 0;
        int audioTotalFrozenTime = 0;
        int sentNumChannels = 0;
        int packetLossRate = 0;
        int decoderOutputFrameRate = 0;
        int receivedAudioBitrate = 0;
        int encodedFrameCount = 0;
        int delay = 0;
        int receivedNumChannels = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (info != null) {
                    hasVideo = info.getHasVideo();
                    streamId = info.getStreamId();
                    infoStatsInfo = info.getStatsInfo();
                    infoUserInfo = info.getUserInfo();
                    infoIsMe = info.isMe();
                    hasAudio = info.getHasAudio();
                }

                // Records which side of the isMe branch was taken in local bits above 0x3: 0x80
                // and 0x200 for the local user, 0x40 and 0x100 otherwise; the 0x110 and 0x44 tests
                // further down read some of these.
                if ((dirtyFlags & 0x3L) != 0) {
                    if (infoIsMe) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // A null info gives infoIsMe false and so infoIsNotMe true, which treats it like a
                // remote user.
                infoIsNotMe = !infoIsMe;

            // Adds 0x4 and 0x10 for the local user, 0x8 and 0x20 otherwise. Trace for the local
            // user: 0x80, 0x200, 0x4 and 0x10 are set, so 0x110 matches through 0x10 and 0x44
            // through 0x4; for a remote user 0x100 and 0x40 match, so noVideo and noAudio are both
            // computed whenever 0x3 was dirty.
            if ((dirtyFlags & 0x3L) != 0) {
                if (infoIsNotMe) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // A null stats object leaves every counter at its default of 0.
                if (infoStatsInfo != null) {
                    rendererOutputFrameRate = infoStatsInfo.getRendererOutputFrameRate();
                    jitterBufferDelay = infoStatsInfo.getJitterBufferDelay();
                    sentFrameRate = infoStatsInfo.getSentFrameRate();
                    receivedSampleRate = infoStatsInfo.getReceivedSampleRate();
                    audioLossRate = infoStatsInfo.getAudioLossRate();
                    encodedFrameWidth = infoStatsInfo.getEncodedFrameWidth();
                    sentSampleRate = infoStatsInfo.getSentSampleRate();
                    encodedFrameHeight = infoStatsInfo.getEncodedFrameHeight();
                    networkTransportDelay = infoStatsInfo.getNetworkTransportDelay();
                    encodedBitrate = infoStatsInfo.getEncodedBitrate();
                    rxStreamType = infoStatsInfo.getRxStreamType();
                    videoTotalFrozenTime = infoStatsInfo.getVideoTotalFrozenTime();
                    receivedVideoBitrate = infoStatsInfo.getReceivedVideoBitrate();
                    videoFrozenRate = infoStatsInfo.getVideoFrozenRate();
                    sentAudioBitrate = infoStatsInfo.getSentAudioBitrate();
                    audioFrozenRate = infoStatsInfo.getAudioFrozenRate();
                    sentVideoBitrate = infoStatsInfo.getSentVideoBitrate();
                    targetBitrate = infoStatsInfo.getTargetBitrate();
                    quality = infoStatsInfo.getQuality();
                    receivedWidth = infoStatsInfo.getReceivedWidth();
                    codecType = infoStatsInfo.getCodecType();
                    receivedHeight = infoStatsInfo.getReceivedHeight();
                    audioTotalFrozenTime = infoStatsInfo.getAudioTotalFrozenTime();
                    sentNumChannels = infoStatsInfo.getSentNumChannels();
                    packetLossRate = infoStatsInfo.getPacketLossRate();
                    decoderOutputFrameRate = infoStatsInfo.getDecoderOutputFrameRate();
                    receivedAudioBitrate = infoStatsInfo.getReceivedAudioBitrate();
                    encodedFrameCount = infoStatsInfo.getEncodedFrameCount();
                    delay = infoStatsInfo.getDelay();
                    receivedNumChannels = infoStatsInfo.getReceivedNumChannels();
                }
                // The user may be null while info is not; the name then stays null.
                if (infoUserInfo != null) {
                    infoUserInfoUserName = infoUserInfo.getUserName();
                }
        }

        boolean noVideo = false;
        boolean noAudio = false;

        // Guarded by the branch bits; as traced above, this test passes on every pass where the
        // 0x3 mask matched and fails otherwise, leaving noVideo false.
        if ((dirtyFlags & 0x110L) != 0) {
            noVideo = !hasVideo;
        }
        if ((dirtyFlags & 0x44L) != 0) {
            noAudio = !hasAudio;
        }

        // sent stats are only shown for the local user, received stats only for remote users
        boolean hideSentAudio = false;
        boolean hideSentVideo = false;
        boolean hideReceivedAudio = false;
        boolean hideReceivedVideo = false;
        // Worked values: a local user with audio but no video gives hideSentAudio false,
        // hideSentVideo true and both received flags true; a remote user with both audio and video
        // gives both sent flags true and both received flags false.
        if ((dirtyFlags & 0x3L) != 0) {
                hideSentAudio = infoIsNotMe ? true : noAudio;
                hideSentVideo = infoIsNotMe ? true : noVideo;
                hideReceivedAudio = infoIsMe ? true : noAudio;
                hideReceivedVideo = infoIsMe ? true : noVideo;
        }
        // Every view is written on each pass that reaches here, whether info changed or
        // invalidateAll ran; no per-view change check is made.
        if ((dirtyFlags & 0x3L) != 0) {
            // Int counters go through String.valueOf, so a zero counter reads "0" rather than
            // being left blank.
            TextViewBindingAdapter.setText(this.mboundView1, infoUserInfoUserName);
            TextViewBindingAdapter.setText(this.mboundView10, String.valueOf(encodedFrameWidth));
            TextViewBindingAdapter.setText(this.mboundView11, String.valueOf(encodedFrameHeight));
            TextViewBindingAdapter.setText(this.mboundView12, String.valueOf(encodedFrameCount));
            TextViewBindingAdapter.setText(this.mboundView13, String.valueOf(codecType));
            // bindIsGone receives the hide flag for each of the four tables; with a null info all
            // four flags come out true.
            BindingAdapters.bindIsGone(this.mboundView14, hideSentAudio);
            TextViewBindingAdapter.setText(this.mboundView15, String.valueOf(sentNumChannels));
            TextViewBindingAdapter.setText(this.mboundView16, String.valueOf(sentSampleRate));
            TextViewBindingAdapter.setText(this.mboundView17, String.valueOf(sentAudioBitrate));
            BindingAdapters.bindIsGone(this.mboundView18, hideReceivedVideo);
            TextViewBindingAdapter.setText(this.mboundView19, String.valueOf(delay));
            TextViewBindingAdapter.setText(this.mboundView2, streamId);
            TextViewBindingAdapter.setText(this.mboundView20, String.valueOf(receivedWidth));
            TextViewBindingAdapter.setText(this.mboundView21, String.valueOf(receivedHeight));
            TextViewBindingAdapter.setText(this.mboundView22, String.valueOf(receivedVideoBitrate));
            TextViewBindingAdapter.setText(this.mboundView23, String.valueOf(decoderOutputFrameRate));
            TextViewBindingAdapter.setText(this.mboundView24, String.valueOf(rendererOutputFrameRate));
            TextViewBindingAdapter.setText(this.mboundView25, String.valueOf(packetLossRate));
            TextViewBindingAdapter.setText(this.mboundView26, String.valueOf(rxStreamType));
            TextViewBindingAdapter.setText(this.mboundView27, String.valueOf(videoTotalFrozenTime));
            TextViewBindingAdapter.setText(this.mboundView28, String.valueOf(videoFrozenRate));
            BindingAdapters.bindIsGone(this.mboundView29, hideReceivedAudio);
            // Shows the boolean itself as "true" or "false", taken from info even when its stats
            // object is null.
            TextViewBindingAdapter.setText(this.mboundView3, String.valueOf(hasVideo));
            TextViewBindingAdapter.setText(this.mboundView30, String.valueOf(quality));
            TextViewBindingAdapter.setText(this.mboundView31, String.valueOf(networkTransportDelay));
            TextViewBindingAdapter.setText(this.mboundView32, String.valueOf(jitterBufferDelay));
            TextViewBindingAdapter.setText(this.mboundView33, String.valueOf(audioLossRate));
            TextViewBindingAdapter.setText(this.mboundView34, String.valueOf(receivedNumChannels));
            TextViewBindingAdapter.setText(this.mboundView35, String.valueOf(receivedSampleRate));
            TextViewBindingAdapter.setText(this.mboundView36, String.valueOf(receivedAudioBitrate));
            TextViewBindingAdapter.setText(this.mboundView37, String.valueOf(audioTotalFrozenTime));
            TextViewBindingAdapter.setText(this.mboundView38, String.valueOf(audioFrozenRate));
            TextViewBindingAdapter.setText(this.mboundView4, String.valueOf(hasAudio));
            BindingAdapters.bindIsGone(this.mboundView5, hideSentVideo);
            TextViewBindingAdapter.setText(this.mboundView6, String.valueOf(sentVideoBitrate));
            TextViewBindingAdapter.setText(this.mboundView7, String.valueOf(sentFrameRate));
            TextViewBindingAdapter.setText(this.mboundView8, String.valueOf(targetBitrate));
            TextViewBindingAdapter.setText(this.mboundView9, String.valueOf(encodedBitrate));
        }
    }
}

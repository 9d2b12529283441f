/*
 * Connects the main top bar to MainTopVM. The room name and countdown text flow from the view
 * model's LiveData into the title and subtitle, and taps on the four controls go back to
 * view-model actions. Setters and LiveData change callbacks only OR bits into mDirtyFlags under
 * the object lock and request a rebind. executeBindings later swaps the flags to zero, recomputes
 * only the branches whose bits are set, re-registers the LiveData observers and writes the views.
 * Click listeners are attached on the full invalidation and read mViewModel at click time, so
 * replacing the model needs no reattachment.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.meeting.ui.BR;

/**
 * Implements the Listener interface so each OnClickListener wrapper can call back into this
 * binding with its numeric source id.
 */
public class MainTopLayoutBindingImpl extends MainTopLayoutBinding implements io.agora.meeting.ui.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views located by id alone: mapBindings finds every bound view
        // through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;

    public MainTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated hierarchy into a 7-slot array, with slot 0 the root FrameLayout and
        // slots 1 to 6 the tagged children, before the array constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public MainTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 reserves observer slots 0 (countdown text) and 1 (room name),
        // matching the ids used in onFieldChange and updateLiveDataRegistration. The slot order
        // comes from mapBindings: for example, exit comes from slot 6 and topTitle from slot 4.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views, which leaves each view's tag
        // free for other use.
        this.audioSwitch.setTag(null);
        this.cameraSwitch.setTag(null);
        this.exit.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleLayout.setTag(null);
        this.topSubtitle.setTag(null);
        this.topTitle.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new io.agora.meeting.ui.generated.callback.OnClickListener(this, 3);
        mCallback4 = new io.agora.meeting.ui.generated.callback.OnClickListener(this, 4);
        mCallback1 = new io.agora.meeting.ui.generated.callback.OnClickListener(this, 1);
        mCallback2 = new io.agora.meeting.ui.generated.callback.OnClickListener(this, 2);
        // Starts with a full invalidation, so the first executeBindings attaches the listeners and
        // reads both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit. The masks 0xd, 0xe and 0xf all include it (0x8 & 0xd =
                // 0x8), so a full invalidation recomputes both texts. It is also the only bit that
                // attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable exists here. Any other id returns false so the caller knows
        // nothing was applied, and the cast fails if the object is not a MainTopVM.
        if (BR.viewModel == variableId) {
            setViewModel((io.agora.meeting.ui.module.main.top.MainTopVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.agora.meeting.ui.module.main.top.MainTopVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the model itself as replaced. It is part of both 0xd and 0xe, so both
            // text branches rerun.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the @Bindable viewModel property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the countdown
        // LiveData and 1 the room name. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRoomCountDownText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRoomName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRoomCountDownText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRoomCountDownText, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true lets the base class schedule a
        // rebind, and bit 0x1 limits that rebind to the subtitle branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoomName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRoomName, int fieldId) {
        // Same rule for the room name, where bit 0x2 limits the rebind to the title branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock. A change that lands during the rest
            // of this method sets fresh bits and causes another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRoomCountDownTextGet = null;
        // Read once into a local so every branch and null check sees the same model object.
        io.agora.meeting.ui.module.main.top.MainTopVM viewModel = mViewModel;
        java.lang.String viewModelRoomName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRoomCountDownText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRoomName1 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the countdown LiveData, viewModel and full-invalidation bits. For
            // example, a countdown change sets only 0x1, so this branch runs and the room-name
            // branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.roomCountDownText
                    viewModelRoomCountDownText = viewModel.getRoomCountDownText();
                }
                // Runs even when the LiveData is null, which unregisters any observer left on the
                // previous model's LiveData. Slot 0 routes later changes to
                // onChangeViewModelRoomCountDownText.
                updateLiveDataRegistration(0, viewModelRoomCountDownText);

                if (viewModelRoomCountDownText != null) {
                    // read viewModel.roomCountDownText.getValue()
                    viewModelRoomCountDownTextGet = viewModelRoomCountDownText.getValue();
                }
            }
            // 0xe covers the room-name LiveData, viewModel and full-invalidation bits.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.roomName
                    viewModelRoomName1 = viewModel.getRoomName();
                }
                // Slot 1 must match case 1 in onFieldChange, or room-name changes would not mark
                // the title dirty.
                updateLiveDataRegistration(1, viewModelRoomName1);

                if (viewModelRoomName1 != null) {
                    // read viewModel.roomName.getValue()
                    viewModelRoomName = viewModelRoomName1.getValue();
                }
            }
        }
        // The listeners depend on no data, so only the full-invalidation bit sets them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.audioSwitch.setOnClickListener(mCallback1);
            this.cameraSwitch.setOnClickListener(mCallback2);
            this.exit.setOnClickListener(mCallback4);
            this.titleLayout.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model, a null LiveData or an unset value all leave the string null, and null
            // is what is passed for the subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topSubtitle, viewModelRoomCountDownTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitle, viewModelRoomName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case re-reads mViewModel at click time, so a click before a model is set, or after
        // it is cleared, does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                io.agora.meeting.ui.module.main.top.MainTopVM viewModel_1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;


                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {


                    viewModel_1.copyRoomInfo();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                io.agora.meeting.ui.module.main.top.MainTopVM viewModel_2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;


                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {


                    viewModel_2.clickLeave();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                io.agora.meeting.ui.module.main.top.MainTopVM viewModel_3 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;


                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {


                    viewModel_3.switchMic();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                io.agora.meeting.ui.module.main.top.MainTopVM viewModel_4 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_4 = false;


                viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {


                    viewModel_4.switchCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.roomCountDownText
        flag 1 (0x2L): viewModel.roomName
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}

/*
 * Abstract data-binding holder for web_simple_fragment, exposing its Toolbar and WebView and
 * declaring no bindable variables. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is passed.
 * The bind overloads wrap an already inflated view, and each method casts the result to this type.
 */
package io.agora.meeting.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class WebSimpleFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final WebView webview;

    /**
     * _localFieldCount is forwarded to ViewDataBinding; the views arrive already resolved by the
     * subclass.
     */
    public WebSimpleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar, WebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @NonNull
    public static WebSimpleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebSimpleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WebSimpleFragmentBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.web_simple_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static WebSimpleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WebSimpleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so attaching the root is left to the caller.
        return (WebSimpleFragmentBinding) ViewDataBinding.inflateInternal(inflater, io.agora.meeting.ui.R.layout.web_simple_fragment, null, false, component);
    }
    public static WebSimpleFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WebSimpleFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Uses the layout id to look up the binding for this view; the component may be null.
        return (WebSimpleFragmentBinding)bind(component, view, io.agora.meeting.ui.R.layout.web_simple_fragment);
    }
}

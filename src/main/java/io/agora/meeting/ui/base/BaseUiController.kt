/*
 * Base for screen parts whose binding class and view model class are read by reflection from the
 * subclass's type arguments. createViewBinding must run before bindViewModel, because the latter
 * uses binding and its lifecycle owner. Both lateinit fields throw if read before their step. The
 * hooks onViewCreated and onViewModelBound run at the end of each step.
 */
package io.agora.meeting.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import io.agora.meeting.ui.BR
import java.lang.reflect.ParameterizedType

/**
 * A piece of a screen: its layout binding [VB] and its view model [VM], both found from the type
 * arguments of the subclass. A failure of a [BaseViewModel] shows as a toast.
 */
abstract class BaseUiController<VB : ViewDataBinding, VM : ViewModel> {
    lateinit var binding: VB
    lateinit var viewModel: VM

    /**
     * Needs the direct superclass to carry concrete type arguments, as in class X :
     * BaseUiController<FooBinding, FooVM>(). Otherwise this cast fails when the subclass is
     * constructed.
     */
    private val typeArguments =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments

    @Suppress("UNCHECKED_CAST")
    fun createViewBinding(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        container: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that generated binding
        // classes have. Boolean::class.java is the primitive boolean, which matches that
        // signature.
        val inflate = (typeArguments[0] as Class<*>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        )
        binding = inflate.invoke(null, LayoutInflater.from(context), container, attachToParent) as VB
        binding.lifecycleOwner = lifecycleOwner
        onViewCreated(binding)
        return binding
    }

    @Suppress("UNCHECKED_CAST")
    fun bindViewModel(owner: ViewModelStoreOwner): VM {
        // The provider returns the same instance for the same owner and class, so controllers
        // bound to one owner share a view model of a given type.
        viewModel = ViewModelProvider(owner)[typeArguments[1] as Class<VM>]
        // setVariable returns false and sets nothing when the layout declares no viewModel
        // variable.
        binding.setVariable(BR.viewModel, viewModel)
        (viewModel as? BaseViewModel)?.failureEvent?.observe(binding.lifecycleOwner!!) { event ->
            event.getContentIfNotHandled()?.let {
                Toast.makeText(binding.root.context, it.message, Toast.LENGTH_SHORT).show()
            }
        }
        onViewModelBound(viewModel)
        return viewModel
    }

    protected open fun onViewCreated(binding: VB) {}

    protected open fun onViewModelBound(viewModel: VM) {}
}

/*
 * Runs a fixed setup order after the subclass has built its view: initView, then addListeners,
 * then initData, each a no-op unless overridden. The presenter is made lazily by reflection from
 * the type argument P and kept for the fragment's life. A subclass with any @Subscribe method is
 * registered with the default EventBus once its view exists, and on view destruction it is
 * unregistered and the presenter detached.
 */
package app.common.core.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.mvp.core.contract.IPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.reflect.ParameterizedType

/**
 * 描述：Kotlin 页面基类：子类自己填充视图，之后依次 initView、addListeners、initData
 */
abstract class BaseFragment<P : IPresenter> : Fragment() {
    private var mPresenter: P? = null

    /** The presenter: an instance of the class given as P, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun getPresenter(): P {
        if (mPresenter == null) {
            // P is read from the direct superclass, so Page : BaseFragment<PagePresenter>() yields
            // PagePresenter; P needs a no-argument constructor, and a subclass of such a page
            // fails the ParameterizedType cast.
            val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<P>
            mPresenter = type.getDeclaredConstructor().newInstance()
        }
        return mPresenter!!
    }

    open fun initView() {}

    open fun addListeners() {}

    open fun initData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        addListeners()
        initData()
        // A page with @Subscribe methods gets its events while its view lives.
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
                && !EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects a second register of the same object, hence the isRegistered check
            // when the view is created again.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The presenter is detached but kept, so getPresenter returns the same instance for a
        // recreated view.
        mPresenter?.detachView()
        super.onDestroyView()
    }
}

/*
 * Base activity that builds its view binding from the subclass's generic type argument and then
 * runs the subclass's setup hooks. In onCreate, the binding class's static inflate(LayoutInflater)
 * is found and called by reflection, and its root becomes the content view. Only then do initView
 * and initData run, so both can use binding. Each click handled through onClick is reported to the
 * Sensors Data tracker.
 */
package com.seldanex.kangeqiu.base

import android.os.Bundle
import android.os.PersistableBundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.common.log.LogUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class EngineActivity<B : ViewDataBinding> : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: B
    abstract fun initView()

    abstract fun initData()

    override fun onCreate(
        savedInstanceState: Bundle?,

        persistentState: PersistableBundle?
    ) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a class that directly extends EngineActivity with a concrete binding type gives a
        // ParameterizedType here; otherwise binding stays unset.
        val type: Type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // 通过泛型参数反射调用 Binding 类的 inflate 方法创建绑定
            val clazz: Class<B> = (type.actualTypeArguments[0] as Class<B>)
            val inflate: Method = clazz.getMethod("inflate", LayoutInflater::class.java)
            binding = inflate.invoke(
                null,
                layoutInflater
            ) as B
            setContentView(binding.root)
        }
        // Exceptions from either hook, including reading an unset binding, are logged and
        // swallowed, so initData is skipped if initView throws.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            LogUtil.i("初始化失败")
            e.printStackTrace()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

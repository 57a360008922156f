// Stand-in for Drake's BRV (not served): a RecyclerView adapter whose item types are models'
// classes mapped to layouts (the view type is the layout id), with bind and click blocks.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    val typePool = LinkedHashMap<Class<*>, Int>()
    private var bind: (BindingViewHolder.() -> Unit)? = null
    private val clicks = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        bind = block
    }

    fun onClick(vararg id: Int, listener: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clicks[it] = listener }
    }

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]!!
        return typePool.entries.first { it.key.isInstance(model) }.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        clicks.forEach { (id, listener) ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { listener(holder, id) }
        }
        return holder
    }

    /**
     * The stub inflates item layouts with a plain LayoutInflater and only runs the onBind block,
     * so it never sets the model as a data-binding variable the way BRV does for data-binding
     * layouts.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models!![position]
        bind?.invoke(holder)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        internal var item: Any? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = item as M

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)
    }
}
